/*
 * Handles taps on the flashlight scene's action area and finishes the host activity after every
 * tap.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.dl.shell.scenerydispatcher.log.ReferrerHelper;

class FlashlightClickListener implements View.OnClickListener {
    final FlashlightFragment fragment;
    
    FlashlightClickListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        FragmentActivity context = fragment.getActivity();
        // There is no package fallback here: without ad data, the tap only closes the dialog. With
        // ad data, "usedefault" opens the recommended package, any other non-empty URL is opened
        // directly, and only in those two cases is the click recorded.
        if (null != fragment.adData) {
            if (!TextUtils.isEmpty(fragment.adData.actionUrl)) {
                if ("usedefault".equals(fragment.adData.actionUrl)) {
                    ReferrerHelper.openPackage(context, fragment.recommendPkg,
                            "FlashlightEntry", "a");
                } else {
                    ReferrerHelper.openUrl(context, fragment.adData.actionUrl);
                }
                
                fragment.recordClick(context, fragment.recommendPkg, "FlashlightEntry");
            }
        } 
        fragment.getActivity().finish();
    }
}
