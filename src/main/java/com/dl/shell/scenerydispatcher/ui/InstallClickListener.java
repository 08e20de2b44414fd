/*
 * Handles taps on the install scene's action area. It follows the ad's action when ad data exists,
 * otherwise the antivirus package fallback, then records the click and finishes the host activity.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;

class InstallClickListener implements View.OnClickListener {
    final InstallFragment fragment;

    InstallClickListener(InstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getActivity();
        if (null != fragment.adData) {
            // An empty action URL skips both the launch and the click record. "usedefault" means
            // open the recommended package rather than a URL.
            if (!TextUtils.isEmpty(fragment.adData.actionUrl)) {
                if ("usedefault".equals(fragment.adData.actionUrl)) {
                    ReferrerHelper.openPackage(context, fragment.recommendPkg,
                            "InstallEntry", "a");
                } else {
                    ReferrerHelper.openUrl(context, fragment.adData.actionUrl);
                }
                fragment.recordClick(context, fragment.recommendPkg, "InstallEntry");
            }
        } else {
            // Without ad data, the package is opened and recorded only if the recommended package
            // matches the antivirus package resource.
            String pkg = context.getString(R.string.shell_dlsdk_pkgname_antivirus);
            if (TextUtils.equals(pkg, fragment.recommendPkg)) {
                ReferrerHelper.openPackage(context, fragment.recommendPkg,
                        "InstallEntry", "a");
                fragment.recordClick(context, fragment.recommendPkg, "InstallEntry");
            }
        }
        fragment.getActivity().finish();
    }
}
