/*
 * Supplies the netsafe scene's icon, HTML default texts and button background to
 * SceneryDialogFragment. It binds NetsafeClickListener to the action area and reports entry as
 * "NetsafeEntry".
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

public class NetsafeFragment extends SceneryDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.shell_scenery_dl_netsafe_icon;
    }

    @Override
    protected Spanned getContentText() {
        // Shown only when no ad data exists; otherwise the ad's own content text replaces it.
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_netsafe_content));
    }

    @Override
    protected Spanned getButtonText() {
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_netsafe_button));
    }

    @Override
    protected int getButtonBgRes() {
        return R.drawable.shell_scenery_batterysharpdec_button_bg;
    }

    @Override
    protected void bindClickListener() {
        jumpLayout.setOnClickListener(new NetsafeClickListener(this));
    }

    @Override
    protected void trackEntry() {
        // Called once per view creation, after the click listener is bound, so each inflation of
        // this scene counts as one entry.
        StatsReporter.recordEntry(getActivity(), recommendPkg,
                "NetsafeEntry");
    }
}
