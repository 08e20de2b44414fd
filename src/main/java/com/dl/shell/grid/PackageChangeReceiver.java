/*
 * Listens for package install broadcasts and, when a fresh install matches the package saved by
 * the latest recommend-list click or preset click, reports that install. The click records come
 * from GridPreferences, and a click counts only if it happened less than one hour before the
 * install. Recommend clicks are sent to the video, gif or grid reporter depending on the stored
 * entry and image flag. Preset clicks go to one of two GridReporter calls. The two checks run
 * independently, so one install can produce both reports.
 */
package com.dl.shell.grid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dl.shell.grid.report.GridReporter;
import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.video.report.GifStatsReporter;
import com.dl.shell.video.report.VideoStatsReporter;

import java.net.URI;

/**
 * Broadcast receiver to detect the install app event and report grid to detail install event.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and actions other than add and remove do nothing.
        if (intent != null) {
            String intentAction = intent.getAction();
            if (TextUtils.equals(intentAction, Intent.ACTION_PACKAGE_REMOVED)) {
                onPackageRemoved(context, intent);
            } else if (TextUtils.equals(intentAction, Intent.ACTION_PACKAGE_ADDED)) {
                onPackageAdded(context, intent);
            }
        }
    }

    /**
     * Removals are received but no work is done for them.
     */
    public void onPackageRemoved(Context context, Intent intent) {

    }

    public void onPackageAdded(Context context, Intent intent) {
        // Updates of a package that is already installed also send ACTION_PACKAGE_ADDED with
        // EXTRA_REPLACING true; those are skipped so only new installs are reported.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (!replacing) {
            // The data string has the form "package:com.example.app", and the scheme-specific part
            // is the package name "com.example.app".
            String pkgInstalled = URI.create(intent.getDataString()).getSchemeSpecificPart();
            if (!TextUtils.isEmpty(pkgInstalled)) {

                // 上报推荐列表安装详情页
                String clickPkg = GridPreferences.getRecommendClickPkg(context);
                // Only the single most recent recommend click is stored, so an install of an
                // earlier clicked package does not match.
                if (pkgInstalled.equals(clickPkg)) {
                    long clickTime = GridPreferences.getRecommendClickTime(context);
                    long timeOutMilliseconds = 1000 * 60 * 60;
                    // The timeout is 3,600,000 ms; a click at T reports an install at T+59 min but
                    // not at T+61 min, and a stored time of 0 (no click yet) never reports.
                    if (clickTime > 0 && (System.currentTimeMillis() - clickTime) < timeOutMilliseconds) {
                        long id = GridPreferences.getRecommendClickId(context);
                        String logid = GridPreferences.getRecommendClickLogid(context);
                        int sid = GridPreferences.getRecommendClickSid(context);
                        // Sets the already-shown count for this sid and package to its show limit
                        // (default 3).
                        GridPreferences.setAlreadyShowCount(context, sid, clickPkg, GridPreferences.getShowCount(context, sid, clickPkg));
                        String entry = GridPreferences.getRecommendClickEntry(context);
                        // The entry saved at click time picks the reporter: "video" or "gif" use
                        // the media reporters with the stored image id and platform type, and any
                        // other entry falls through to GridReporter.
                        if ("video".equals(entry) || "gif".equals(entry)) {
                            long imageId = GridPreferences.getImageId(context);
                            String type = GridPreferences.getRecommendClickType(context);
                            int index = GridPreferences.getRecommendClickIndex(context);
                            boolean hasAd = GridPreferences.hasAd(context);
                            if ("video".equals(entry)) {
                                VideoStatsReporter.reportVideoInstall(context, clickPkg, sid, logid, id, index, entry, type, imageId, hasAd);
                            } else {
                                GifStatsReporter.reportGifInstall(context, clickPkg, sid, logid, id, index, entry, type, imageId, hasAd);
                            }
                            if (SceneLog.isDebug()) {
                                SceneLog.verbose("SDKGrid", "GridReportHelper recommendPageClickId:" + id + " recommendPageClickLogid:" + logid + " recommendPageClickSid:" +
                                        "" + sid + " recommendPageClickPkg:" + clickPkg + " entry:"+entry+" type"+type+" imageId:"+imageId);
                            }
                        } else {
                            int index = GridPreferences.getRecommendClickIndex(context);
                            boolean hasImage = GridPreferences.hasBigImage(context);
                            boolean hasAd = GridPreferences.hasAd(context);
                            // With a big image the install goes through reportDetailEntry along
                            // with the stored image id; otherwise reportGridEntry is called
                            // without one.
                            if (hasImage) {
                                GridReporter.reportDetailEntry(context, clickPkg, sid, logid, id, index, false, GridPreferences
                                        .getImageId(context), hasAd);
                            } else {
                                GridReporter.reportGridEntry(context, clickPkg, sid, logid, id, index, false, hasAd);
                            }
                            if (SceneLog.isDebug()) {
                                SceneLog.verbose("SDKGrid", "GridReportHelper recommendPageClickId:" + id + " recommendPageClickLogid:" + logid + " recommendPageClickSid:" + sid + " recommendPageClickPkg:" + clickPkg + " recommendPageClickIndex:" + index);
                            }
                        }
                    }
                }

                // 上报预置产品安装详情
                String presetClickPkg = GridPreferences.getPresetPkg(context);
                // Checked separately from the recommend block above, so a package matching both
                // click records is reported twice.
                if (pkgInstalled.equals(presetClickPkg)) {
                    long clickTime = GridPreferences.getPresetClickTime(context);
                    long timeOutMilliseconds = 1000 * 60 * 60;
                    // Uses the same one-hour window against the time setPresetInfo stamped when
                    // the preset was clicked.
                    if (clickTime > 0 && (System.currentTimeMillis() - clickTime) < timeOutMilliseconds) {
                        int index = GridPreferences.getPresetIndex(context);
                        boolean fromRecommend = GridPreferences.isPresetRecommend(context);
                        // 点击预置产品与检测到安装时间差不超过1小时。
                        int sid = GridPreferences.getPresetSid(context);
                        boolean showAd = GridPreferences.isPresetShowAd(context);
                        // The stored fromRecommend flag chooses reportDetailInstall, passed 0L,
                        // over reportGridDirect.
                        if (fromRecommend) {
                            GridReporter.reportDetailInstall(context, presetClickPkg, sid, index, 0L, showAd);
                        } else {
                            GridReporter.reportGridDirect(context, presetClickPkg, sid, index, showAd);
                        }
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", "GridReportHelper 预置产品上报" + " presetPageSid:" + sid + " presetPagePkg:" + presetClickPkg + " presetPageIndex:" + index);
                        }
                    }
                }
            }
        }
    }
}
