/*
 * Handles the mobile-data button of the enable-network prompt. With a SIM present it first tries
 * ConnectivityManagerCompat.setMobileDataEnabled. When that returns false, it looks for a
 * data-usage settings screen in the packages that answer the android.settings.SETTINGS intent. On
 * SecurityException it opens the wireless settings instead, and without a SIM it closes the prompt
 * and shows the no-SIM message.
 */
package com.duapps.search.ui.view;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.duapps.ad.base.ConnectivityManagerCompat;
import com.duapps.ad.base.Utils;
import com.duapps.search.StringIds;

import java.util.List;

class MobileDataClickListener implements DialogInterface.OnClickListener {
    final NetworkCheckClickListener parent;

    MobileDataClickListener(NetworkCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Utils.isExistSimCard(parent.controller.appContext)) {
            try {
                ConnectivityManager cm = (ConnectivityManager) parent.controller.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A true result means data was switched on directly; nothing else happens then,
                // and the prompt stays open.
                if (!ConnectivityManagerCompat.setMobileDataEnabled(cm, true)) {
                    List<ResolveInfo> cleanerInfos = parent.controller.appContext.getApplicationContext().getPackageManager()
                            .queryIntentActivities(new Intent("android.settings.SETTINGS"),
                                    PackageManager.MATCH_DEFAULT_ONLY);
                    // Packages are tried in the order the package manager returns them, and the
                    // first one that starts the activity ends the method.
                    for (ResolveInfo info : cleanerInfos) {
                        if (info != null && info.activityInfo != null && !TextUtils.isEmpty(info.activityInfo.packageName)) {
                            try {
                                String packageName = info.activityInfo.packageName;
                                Intent intent = new Intent().setComponent(new ComponentName(
                                        packageName, packageName + ".Settings$DataUsageSummaryActivity"));
                                // NEW_TASK is needed because the activity is started from the
                                // application context, not from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                parent.controller.appContext.startActivity(intent);
                                return;
                            } catch (ActivityNotFoundException ex) {
                                // A package without that activity is skipped so the next candidate
                                // can be tried.
                                continue;
                            }
                        }
                    }
                    // When no candidate could be started, the method returns with no further
                    // fallback.
                    return;
                }
            } catch (SecurityException e) {
                // If the system refuses the data switch or the query, the general wireless
                // settings screen opens instead.
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.controller.appContext.startActivity(intent);
            }
        } else {
            dialog.dismiss();
            parent.controller.messageView.setText(parent.controller.appContext.getResources().getString(StringIds.search_no_sim_message));
        }
    }
}
