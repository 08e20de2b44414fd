/*
 * Handles taps on the battery scene's action area. It chooses what to launch from the fragment's
 * ad data and recommended package, records the click through the fragment, and then finishes the
 * host activity on every tap.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;

class BatterySharpDecClickListener implements View.OnClickListener {
    final BatterySharpDecFragment fragment;

    BatterySharpDecClickListener(BatterySharpDecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getActivity();
        // When ad data exists, its action URL decides what happens, and an empty URL opens nothing
        // and records no click. The literal "usedefault" sends the tap to the recommended package
        // instead of a URL.
        if (null != fragment.adData) {
            if (!TextUtils.isEmpty(fragment.adData.actionUrl)) {
                if ("usedefault".equals(fragment.adData.actionUrl)) {
                    ReferrerHelper.openPackage(context, fragment.recommendPkg,
                            "BatterySharpDecEntry", "a");
                } else {
                    ReferrerHelper.openUrl(context, fragment.adData.actionUrl);
                }

                fragment.recordClick(context, fragment.recommendPkg, "BatterySharpDecEntry");
            }
        } else {
            // Without ad data, the package is opened and counted only if the recommended package
            // equals the battery package resource. Any other package just closes the dialog.
            String pkg = context.getString(R.string.shell_dlsdk_pkgname_battery);
            if (TextUtils.equals(pkg, fragment.recommendPkg)) {
                ReferrerHelper.openPackage(context, fragment.recommendPkg,
                        "BatterySharpDecEntry", "a");
                fragment.recordClick(context, fragment.recommendPkg, "BatterySharpDecEntry");
            }
        }
        fragment.getActivity().finish();
    }
}
