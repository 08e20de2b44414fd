/*
 * Supplies the flashlight scene's icon, HTML texts and button background to SceneryDialogFragment.
 * It binds FlashlightClickListener and reports entry as "FlashlightEntry".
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

public class FlashlightFragment extends SceneryDialogFragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call inflates the layout and assigns rootView and warningIcon, so it must run
        // first. It returns that same rootView, which is returned below.
        super.onCreateView(inflater, container, savedInstanceState);
        // GONE rather than INVISIBLE, so the warning icon also takes no layout space in this
        // scene.
        warningIcon.setVisibility(View.GONE);
        return rootView;
    }
    
    @Override
    protected int getIconRes() {
        return R.drawable.shell_scenery_dl_flashlight_icon;
    }
    
    @Override
    protected Spanned getContentText() {
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_flashlight_content));
    }
    
    @Override
    protected Spanned getButtonText() {
        return Html.fromHtml(getString(R.string.shell_dlsdk_battery_flashlight_button));
    }
    
    @Override
    protected int getButtonBgRes() {
        return R.drawable.shell_scenery_flashlight_button_bg;
    }
    
    @Override
    protected void bindClickListener() {
        jumpLayout.setOnClickListener(new FlashlightClickListener(this));
    }
    
    @Override
    protected void trackEntry() {
        StatsReporter.recordEntry(getActivity(), recommendPkg, "FlashlightEntry");
    }
    
}
