/*
 * Handles the mobile data button of the network prompt. Without a SIM card it closes the dialog
 * and shows a message instead. Otherwise it tries to switch mobile data on directly and then falls
 * back to a data usage screen in a settings app. When a SecurityException is thrown, it opens the
 * wireless settings screen.
 */
package com.duapps.search.ui.content;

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

class MobileDataDialogClickListener implements DialogInterface.OnClickListener {
    final NetCheckClickListener netCheckClickListener;

    MobileDataDialogClickListener(NetCheckClickListener netCheckClickListener) {
        this.netCheckClickListener = netCheckClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //移动数据
        if (!Utils.isExistSimCard(netCheckClickListener.noNetFragment.activity)) {
            dialog.dismiss();
            netCheckClickListener.noNetFragment.messageView.setText(netCheckClickListener.noNetFragment.getString(StringIds.search_no_sim_message));
        } else {
            try {
                ConnectivityManager connMgr = (ConnectivityManager) netCheckClickListener.noNetFragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A false result leads to the settings search below; a true result ends the
                // handler.
                if (!ConnectivityManagerCompat.setMobileDataEnabled(connMgr, true)) {
                    //无法直接打开移动数据时，尝试打开系统的流量设置界面
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    List<ResolveInfo> resolveInfoList = netCheckClickListener.noNetFragment.activity.getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        if (null != resolveInfo && null != resolveInfo.activityInfo && !TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                            try {
                                String packageName = resolveInfo.activityInfo.packageName;
                                // Builds an explicit component from each settings package; for
                                // example, com.android.settings gives
                                // com.android.settings.Settings$DataUsageSummaryActivity. The
                                // first one that starts ends the loop, and if none resolves,
                                // nothing opens.
                                Intent intentSetting = new Intent().setComponent(new ComponentName(packageName, packageName + ".Settings$DataUsageSummaryActivity"));
                                intentSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                netCheckClickListener.noNetFragment.startActivity(intentSetting);
                                break;
                            } catch (ActivityNotFoundException e1) {
                                // 尝试下一个
                            }
                        }
                    }
                }
            } catch (SecurityException e) {
                // A SecurityException anywhere in the try block, from the data switch or from
                // starting an activity, falls back to the system wireless settings screen.
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                netCheckClickListener.noNetFragment.activity.startActivity(intent);
            }
        }
    }
}
