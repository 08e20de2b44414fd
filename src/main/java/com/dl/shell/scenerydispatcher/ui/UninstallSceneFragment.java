/*
 * Supplies the uninstall-scene variant of SceneryDialogFragment. The base class builds the view,
 * and these overrides provide its icon, HTML-formatted content and button text, button background,
 * click handling and entry tracking.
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

public class UninstallSceneFragment extends SceneryDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.shell_scenery_dl_uninstall_icon;
    }

    @Override
    protected Spanned getContentText() {
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_uninstall_content));
    }

    @Override
    protected Spanned getButtonText() {
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_uninstall_button));
    }

    @Override
    protected int getButtonBgRes() {
        return R.drawable.shell_scenery_uninstall_button_bg;
    }

    @Override
    protected void bindClickListener() {
        // The listener keeps a reference to this fragment, so it reads adData and recommendPkg
        // when the click happens, not when the listener is bound.
        jumpLayout.setOnClickListener(new UninstallSceneClickListener(this));
    }

    @Override
    protected void trackEntry() {
        // Uses the same recommendPkg and the same "UninstallEntry" tag that the click listener
        // passes to recordClick.
        StatsReporter.recordEntry(getActivity(), recommendPkg, "UninstallEntry");
    }
}
