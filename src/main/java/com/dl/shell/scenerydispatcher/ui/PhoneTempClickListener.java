/*
 * Handles taps on the phone temperature scene's action area. It chooses between the ad's action
 * URL and the cooler package fallback, then records the click and finishes the host activity.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;

class PhoneTempClickListener implements View.OnClickListener {
    final PhoneTempFragment fragment;

    PhoneTempClickListener(PhoneTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getActivity();
        if (null != fragment.adData) {
            // An empty URL skips both the launch and the click record. "usedefault" opens the
            // recommended package instead of a URL.
            if (!TextUtils.isEmpty(fragment.adData.actionUrl)) {
                if ("usedefault".equals(fragment.adData.actionUrl)) {
                    ReferrerHelper.openPackage(context, fragment.recommendPkg,
                            "PhoneTempEntry", "a");
                } else {
                    ReferrerHelper.openUrl(context, fragment.adData.actionUrl);
                }

                fragment.recordClick(context, fragment.recommendPkg, "PhoneTempEntry");
            }
        } else {
            // With no ad data, the package is opened and counted only if the recommended package
            // matches the cooler package resource; any other package just closes the dialog.
            String pkg = context.getString(R.string.shell_dlsdk_pkgname_cooler);
            if (TextUtils.equals(pkg, fragment.recommendPkg)) {
                ReferrerHelper.openPackage(context, fragment.recommendPkg,
                        "PhoneTempEntry", "a");
                fragment.recordClick(context, fragment.recommendPkg, "PhoneTempEntry");
            }
        }
        fragment.getActivity().finish();
    }
}
