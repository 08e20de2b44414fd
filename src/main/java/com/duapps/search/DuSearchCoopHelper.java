/*
 * Decides whether this app's search window should give way to another app's. shouldCooperate reads
 * this app's recorded open time and returns true as soon as a competing app has a later one. It
 * checks the stored times of two hard-coded sibling packages first, then any other launcher app
 * whose meta-data declares the private search action. refreshFloatWindow broadcasts a refresh
 * request tagged with the sender's package.
 */
package com.duapps.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.internal.utils.SearchPrefs;

import java.util.List;

public class DuSearchCoopHelper {

    /**
     * 与其他应用的搜索窗口共存策略控制函数
     * 
     */
    public static boolean shouldCooperate(Context context) {

        SearchPrefs prefs = SearchPrefs.getInstance(context);
        long currentTime = prefs.getOpenTime();
        return hasHigherPriorityApp(context, currentTime);
    }

    private static boolean hasHigherPriorityApp(Context context, long localOpenTime) {
        SearchPrefs prefs = SearchPrefs.getInstance(context);
        String pkgName = context.getPackageName();
        long maxTime = 0;
        // Each of the two sibling packages compares only against the other's time, and any other
        // app takes the later of both. Example: local 100 and stored 150 returns true at once,
        // without querying packages.
        if (pkgName.equals("com.daldato.dxbs")) {
            maxTime = prefs.getBoosterOpenTime();
        } else if (pkgName.equals("com.daldato.optimizer.duplay")) {
            maxTime = prefs.getBatteryOpenTime();
        } else {
            maxTime = Math.max(prefs.getBatteryOpenTime(), prefs.getBoosterOpenTime());
        }

        if (maxTime > localOpenTime) {
            return true;
        }

        PackageManager pm = context.getPackageManager();

        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> list;

        try {
            // GET_META_DATA is needed so that applicationInfo.metaData is filled in for the check
            // below.
            list = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA);
            if (null == list) {
                return false;
            }
        } catch (Exception e) {

            if (LogHelper.isLogEnabled()) {
                LogHelper.e("DuSearchCoopMgr", "Search Cooperate Query Exception: ", e);
            }

            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            ResolveInfo resolveInfo = list.get(i);
            String matchingPkg;

            if (null == resolveInfo || null == resolveInfo.activityInfo || TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                continue;
            }

            matchingPkg = resolveInfo.activityInfo.packageName;
            // Skips this app's own launcher activities so it never competes with itself.
            if (matchingPkg.equals(pkgName)) {
                continue;
            }

            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            if (applicationInfo.metaData != null) {
                String sca = applicationInfo.metaData.getString("du_search_action");
                if (TextUtils.isEmpty(sca))
                    continue;

                // Only this exact action value counts; apps with another value or none are
                // ignored.
                if (sca.equals("com.du.action.private")) {
                    // 一个高于当前的组件启动时间，即为有一个优先度高的应用常驻。
                    if (prefs.getOpenTimeOf(matchingPkg) > localOpenTime)
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * 
     * 发送广播刷新浮窗
     */
    public static void refreshFloatWindow(Context context) {
        Intent inte = new Intent("com.duapps.search.action.FloatWindowRefresh");
        inte.putExtra("pkg_from", context.getPackageName());
        context.sendBroadcast(inte);
    }
}
