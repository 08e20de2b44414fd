package com.duapps.ad.stats;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;

/**
 * Acts on a click on an ad: opens the app when it is installed, else the ad's link (Google Play or
 * the browser), and reports the click accordingly.
 */
public class ToolClickHandler {
    private static final String TAG = "ToolClickHandler";
    private final Context mContext;

    public ToolClickHandler(Context context) {
        mContext = context;
    }

    static boolean isPlayUrl(String url) {
        return url != null && (url.startsWith("market://") || url.contains("play.google.com"));
    }

    public void handleClick(ToolDataWrapper wrapper) {
        String pkg = wrapper.getPkgName();
        String url = wrapper.getData().playUrl;
        if (!TextUtils.isEmpty(pkg) && Utils.isAppInstalled(mContext, pkg)) {
            Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null && start(launch)) {
                ToolStatsHelper.reportClick2App(mContext, wrapper);
                return;
            }
        }
        if (!Utils.checkNetWork(mContext)) {
            ToolStatsHelper.reportClickNoNetwork(mContext, wrapper);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToolStatsHelper.reportClick(mContext, wrapper);
            return;
        }
        boolean play = isPlayUrl(url);
        if (start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
            if (play) {
                ToolStatsHelper.reportClick2Play(mContext, wrapper);
            } else {
                ToolStatsHelper.reportClick2Browser(mContext, wrapper);
            }
        } else {
            ToolStatsHelper.reportClick(mContext, wrapper);
        }
    }

    private boolean start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogHelper.d(TAG, "no activity for " + intent, e);
            return false;
        }
    }
}
