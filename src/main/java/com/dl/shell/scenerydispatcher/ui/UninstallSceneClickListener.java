/*
 * Handles a tap on the uninstall scene's jump button: depending on the fragment's ad data it opens
 * a URL or the recommended package, records the click in some of those cases, and then closes the
 * hosting activity.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;

class UninstallSceneClickListener implements View.OnClickListener {
    final UninstallSceneFragment fragment;

    UninstallSceneClickListener(UninstallSceneFragment coolDialogFragment) {
        this.fragment = coolDialogFragment;
    }

    @Override
    public void onClick(View v) {
        Context context = this.fragment.getActivity();
        // When ad data is present, an empty actionUrl does nothing and records no click. The value
        // "usedefault" opens the recommended package rather than being treated as a URL.
        if (this.fragment.adData != null) {
            if (!TextUtils.isEmpty(this.fragment.adData.actionUrl)) {
                if ("usedefault".equals(this.fragment.adData.actionUrl)) {
                    ReferrerHelper.openPackage(context, this.fragment.recommendPkg,  "UninstallEntry", "a");
                } else {
                    ReferrerHelper.openUrl(context, this.fragment.adData.actionUrl);
                }
                this.fragment.recordClick(context,  this.fragment.recommendPkg,  "UninstallEntry");
            }
        } else if (TextUtils.equals(context.getString(R.string.shell_dlsdk_pkgname_cleaner),  this.fragment.recommendPkg)) {
            // Without ad data, the package is opened only when recommendPkg matches the cleaner
            // package name from resources.
            ReferrerHelper.openPackage(context,  this.fragment.recommendPkg, "UninstallEntry", "a");
            this.fragment.recordClick(context, this.fragment.recommendPkg, "UninstallEntry");
        }
        // The activity is finished on every path, including when nothing was opened.
        this.fragment.getActivity().finish();
    }
}
