/*
 * Handles taps on the netsafe scene's action area. It follows the ad's action or the booster
 * package fallback, records the click as "NetsafeEntry" and finishes the host activity.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;

class NetsafeClickListener implements View.OnClickListener {
    final NetsafeFragment fragment;

    NetsafeClickListener(NetsafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getActivity();
        if (null != fragment.adData) {
            // A null or empty action URL opens nothing and records no click. "usedefault" opens
            // the recommended package instead of a URL.
            if (!TextUtils.isEmpty(fragment.adData.actionUrl)) {
                if ("usedefault".equals(fragment.adData.actionUrl)) {
                    ReferrerHelper.openPackage(context, fragment.recommendPkg,
                            "MemoryEntry", "a");
                } else {
                    ReferrerHelper.openUrl(context, fragment.adData.actionUrl);
                }

                fragment.recordClick(context, fragment.recommendPkg, "NetsafeEntry");
            }
        } else {
            // Without ad data, the package is opened and recorded only if the recommended package
            // equals the booster package resource.
            String pkg = context.getString(R.string.shell_dlsdk_pkgname_booster);
            if (TextUtils.equals(pkg, fragment.recommendPkg)) {
                ReferrerHelper.openPackage(context, fragment.recommendPkg,
                        "MemoryEntry", "a");
                fragment.recordClick(context, fragment.recommendPkg, "NetsafeEntry");
            }
        }
        fragment.getActivity().finish();
    }
}
