/*
 * Supplies the phone temperature scene's icon, texts and button background to
 * SceneryDialogFragment, binds PhoneTempClickListener and reports entry as "PhoneTempEntry". The
 * content text embeds the temperature passed in the intent.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.stats.StatsReporter;

public class PhoneTempFragment extends SceneryDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.shell_scenery_dl_phonetemp_icon;
    }

    @Override
    protected Spanned getContentText() {
        // Defaults to 40 when the extra is absent. The integer is passed as a format argument to
        // the string resource, so the displayed number is whatever the activity sent. The base
        // class calls this only when there is no ad data.
        int temperture = intent.getIntExtra("scenery_extra_phonetemperature", 40);
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_phonetemp_content, temperture));
    }

    @Override
    protected Spanned getButtonText() {
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_phonetemp_button));
    }

    @Override
    protected int getButtonBgRes() {
        return R.drawable.shell_scenery_batterysharpdec_button_bg;
    }

    @Override
    protected void bindClickListener() {
        jumpLayout.setOnClickListener(new PhoneTempClickListener(this));
    }

    @Override
    protected void trackEntry() {
        StatsReporter.recordEntry(getActivity(), recommendPkg,
                "PhoneTempEntry");
    }
}
