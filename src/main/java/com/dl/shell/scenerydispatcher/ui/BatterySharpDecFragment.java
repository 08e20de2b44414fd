/*
 * Supplies the battery scene's icon, HTML default texts and button background to
 * SceneryDialogFragment, which inflates the layout and calls these hooks while building the view.
 * It wires the action area to BatterySharpDecClickListener and reports entry as
 * "BatterySharpDecEntry", the same tag the listener uses for clicks.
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

public class BatterySharpDecFragment extends SceneryDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.shell_scenery_dl_batterysharpdec_icon;
    }

    @Override
    protected Spanned getContentText() {
        // Html.fromHtml lets the string resource carry markup. The base class shows this text only
        // when no ad data was found.
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_sharpdec_content));
    }

    @Override
    protected Spanned getButtonText() {
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_sharpdec_button));
    }

    @Override
    protected int getButtonBgRes() {
        return R.drawable.shell_scenery_batterysharpdec_button_bg;
    }

    @Override
    protected void bindClickListener() {
        jumpLayout.setOnClickListener(new BatterySharpDecClickListener(this));
    }

    @Override
    protected void trackEntry() {
        StatsReporter.recordEntry(getActivity(), recommendPkg,
                "BatterySharpDecEntry");
    }

}
