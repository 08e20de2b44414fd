/*
 * Broadcast receiver shared by the registrations in SceneManager2.init, routing screen, package
 * and scene-sync events. Screen on and off both trigger the net-frequency scene, and screen off
 * may also schedule a delayed ScreenOffTask. Sync and reset keep the scene owner aligned across
 * apps, and removing the owner package clears its notification and ownership. Installs feed ad
 * unlocking and install attribution, while changes to certain packages or the nupt action make
 * SceneManager3 reload its config.
 */
package com.duapps.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.report.InstallReport;
import com.duapps.report.InstallTracker;
import com.duapps.utils.DebugLog;
import com.duapps.resultcard.ui.ResultPageUtils;

import java.net.URI;

public class ScreenEventReceiver extends BroadcastReceiver {
    /**
     * Read once when the class loads.
     */
    private static final boolean loggable = DebugLog.isEnabled();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (loggable) {
            DebugLog.log("DuScene", "Event action=" + action);
        }
        // The screen going off and on is what the net flow scene watches for.
        if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
            Bundle data = new Bundle();
            data.putString("extra_action", action);
            SceneManager3.getInstance().trigger(SceneType.NET_FREQUEN, data);
        }
        // Only screen off with auto-kill enabled schedules the check, 3 minutes (180,000 ms)
        // later; ScreenOffTask then decides whether to kill.
        if (Intent.ACTION_SCREEN_OFF.equals(action) && AdUnlockFeature.AUTO_KILL_APP.isEnabled()) {
            DebugLog.log("AdUnlock", "screen off");
            ThreadHelper.postDelayed(new ScreenOffTask(this, context), 3 * 60 * 1000);
        } else if ("duscene.action.sync".equals(action)) {
            String owner = SceneCheck.getOwnerPackage(context);
            // This app syncs only when apps are mutually exclusive and a different package owns
            // the scene.
            if (SceneManager.isAppsMutex(context) && !TextUtils.equals(owner, context.getPackageName())) {
                SceneManager3.getInstance().syncOwner(owner);
            }
        } else if ("duscene.action.reset".equals(action)) {
            // The owner comes from the intent extra and may be null if the sender omitted it.
            String owner = intent.getStringExtra("owner");
            SceneManager3.getInstance().onOwnerChanged(owner);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {

            // Package broadcast data has the form package:<name>; the scheme-specific part is the
            // bare package name.
            String pkg = URI.create(intent.getDataString()).getSchemeSpecificPart();

            // When the removed package held the owner role, its notification is cancelled and the
            // owner is cleared to an empty string.
            if (TextUtils.equals(pkg, SceneManager3.getInstance().getSceneOwner())) {
                SceneManager3.getInstance().cancelNotification();
                SceneManager3.getInstance().setSceneOwner("");
            }

            String homePackage = CoolerUtils.getHomePackage(context);
            // Removal of the home package or of one of the three listed packages makes the scene
            // config reload.
            if (TextUtils.equals(homePackage, pkg)
                    || "com.daldato.optimizer.duplay".equals(pkg)
                    || "com.daldato.dxbs".equals(pkg)
                    || "com.whosthat.callerid".equals(pkg)) {
                SceneManager3.getInstance().onConfigChanged();
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            String pkg = URI.create(intent.getDataString()).getSchemeSpecificPart();

            AdUnlockManager.onPackageInstalled(context, pkg);

            long timestamp = ResultPageUtils.getClickTimestamp(context, pkg);
            // A zero timestamp means no recorded click for this package; e.g. a click 23 hours ago
            // is within 86,400,000 ms and counts, while one 25 hours ago does not.
            if (timestamp != 0) {
                long now = System.currentTimeMillis();
                if (now - timestamp < 24 * 60 * 60 * 1000) {// 安装在点击结果页广告一天时间内。
                    String entry = ResultPageUtils.getClickEntry(context, pkg);
                    int sid = ResultPageUtils.getClickGuideSid(context, pkg);
                    String source = ResultPageUtils.getClickSource(context, pkg);
                    // Attribution also needs a nonzero guide sid and a non-empty source.
                    if (sid != 0 && !source.equals("")) {
                        InstallReport.report(context, pkg, sid, entry);
                        InstallTracker.track(pkg, sid, source, entry, null);
                    }
                }
            }
            // An install of one of the three listed packages reloads the config, as their removal
            // does.
            if ("com.daldato.optimizer.duplay".equals(pkg)
                    || "com.daldato.dxbs".equals(pkg)
                    || "com.whosthat.callerid".equals(pkg)) {
                SceneManager3.getInstance().onConfigChanged();
            }
        } else if ((SceneManager2.getAppContext().getPackageName() + ".action.nupt").equals(action)) {
            SceneManager3.getInstance().onConfigChanged();
        }
    }
}
