/*
 * Static entry point of the scene SDK. init validates a SceneConfig, keeps the application context
 * and selected values in static fields, pushes page counters and the environment to other modules,
 * registers broadcast receivers, tracks version upgrades and schedules a repeating ad-pull alarm.
 * The getters only read those static fields, so they return null, zero or false until init has
 * run. init throws unless DuAdNetwork already has an instance. setSceneEnabled, setOwnerPackage
 * and the receivers use the stored context, so they depend on init as well.
 */
package com.duapps.scene;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.daldato.dxservice.core.StatsConfig;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.ads.AdConfig;
import com.duapps.ads.AdPullSettings;
import com.duapps.ads.PullAdReceiver;
import com.duapps.utils.DebugLog;
import com.duapps.utils.Preconditions;
import com.duapps.utils.ReportSender;
import com.duapps.resultcard.PageType;
import com.duapps.scene.monitor.CoolerMonitor;
import com.duapps.scene.process.TaskListMgr;
import com.daldato.core.ModuleRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneManager2 {
    /**
     * Read once when the class loads, so the DebugLog.setEnabled call in init does not change it.
     */
    private static final boolean loggable = DebugLog.isEnabled();
    private static boolean debugMode;
    static Context appContext;
    private static int primaryValue;
    private static int secondaryValue;
    private static int tertiaryValue;
    private static boolean keepAlive;

    /**
     * Version code of the host package, read in init; it keeps its previous value, 0 on the first
     * run, if the lookup fails.
     */
    private static int versionCode;

    /**
     * 初始化SDK.
     *
     * @param config SceneConfig实例
     * @return 初始化完成后返回true
     */
    public static boolean init(SceneConfig config) {
        // validate runs before any static field is written, so a rejected config leaves the
        // manager uninitialized.
        Preconditions.checkNotNull(config);
        config.validate();
        Log.i("internationalization", "场景化结果页SDK 2.5");
        // The ad network must already exist; otherwise init throws before the context is stored.
        if (DuAdNetwork.getInstance() == null) {
            throw new RuntimeException("DxToolBox SDK is not initialize");
        }
        // The static field holds the application context rather than the caller's context, so an
        // activity passed in the config is not kept alive by it.
        appContext = config.context.getApplicationContext();

        debugMode = config.debugMode;
        primaryValue = config.primaryId;
        secondaryValue = config.secondaryId;
        tertiaryValue = config.tertiaryId;
        keepAlive = config.keepAlive;

        // Each A value is the shown count and each B value the limit count of the matching page
        // type; PROC_FULL only takes a click count.
        PageType.INNER_MULTI.setShownCount(config.innerMultiA);
        PageType.INNER_MULTI.setLimitCount(config.innerMultiB);
        PageType.INNER_SINGLE.setShownCount(config.innerSingleA);
        PageType.INNER_SINGLE.setLimitCount(config.innerSingleB);
        PageType.OUTER_SCENE.setShownCount(config.outerSceneA);
        PageType.OUTER_SCENE.setLimitCount(config.outerSceneB);
        PageType.OUTER_FUNC.setShownCount(config.outerFuncA);
        PageType.OUTER_FUNC.setLimitCount(config.outerFuncB);
        PageType.PROC_FULL.setClickCount(config.procFull);

        DebugLog.setEnabled(debugMode);

        // Debug mode selects dev, otherwise prod, for both stats and ad configuration.
        String mode = debugMode ? "dev" : "prod";
        StatsConfig.setEnvironment(debugMode ? "dev" : "prod");
        AdConfig.setEnvironment(mode);

        ThreadHelper.init();

        CoolerUtils.setLastInitTime(appContext, System.currentTimeMillis());
        // validate already rejects an empty ownerPackage, so this branch is always taken once init
        // gets here.
        if (!TextUtils.isEmpty(config.ownerPackage)) {
            SceneManager3.getInstance().initBackground(appContext);
            SceneManager.subscribeConfig(config.ownerPackage);
        }
        ModuleRegistry.init(appContext);
        CoolerMonitor.getInstance().init();
        // One receiver instance is registered for three filters: screen on and off, package
        // events, and the scene reset and sync actions.
        ScreenEventReceiver r = new ScreenEventReceiver();
        IntentFilter offFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        offFilter.addAction(Intent.ACTION_SCREEN_ON);
        appContext.registerReceiver(r, offFilter);

        // The package data scheme is what lets the package broadcasts match; because the scheme
        // applies to the whole filter, the nupt action added here only matches intents that carry
        // package data.
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_RESTARTED);
        filter.addAction(appContext.getPackageName() + ".action.nupt");
        appContext.registerReceiver(r, filter);

        IntentFilter syncFilter = new IntentFilter("duscene.action.reset");
        syncFilter.addAction("duscene.action.sync");
        appContext.registerReceiver(r, syncFilter);

        TaskListMgr.loadProcessWhiteList(appContext);
        TaskListMgr.loadSystemWhiteList(appContext);

        // On lookup failure versionCode keeps its previous value, 0 on the first run.
        try {
            versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A stored code of 0 means no earlier run, and an equal or lower code is no upgrade; e.g.
        // stored 40 and current 41 resets the unlock states unless auto-kill is enabled.
        int oldVersionCode = AdUnlockManager.getVersionCode(appContext);
        if (oldVersionCode != 0) {
            if (oldVersionCode < versionCode) {
                if (!AdUnlockFeature.AUTO_KILL_APP.isEnabled()) {
                    AdUnlockManager.resetUnlockStates(appContext);
                }
            }
        }
        // The current code is stored whether or not a reset happened, so the next init compares
        // against it.
        AdUnlockManager.setVersionCode(appContext, versionCode);

        // Runs on the ThreadHelper pool, which init started earlier.
        runDeferredInit();
        registerPullAdAlarm(appContext);
        return true;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static int getPrimaryValue() {
        return primaryValue;
    }

    public static int getSecondaryValue() {
        return secondaryValue;
    }

    public static int getTertiaryValue() {
        return tertiaryValue;
    }

    public static boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * 设置是否启用场景化，值变化时刷新配置。
     *
     * @param enabled 是否启用
     */
    public static void setSceneEnabled(Boolean enabled) {
        // The stored value is saved and the config refreshed only when it differs from the
        // requested one.
        if (!CoolerUtils.isSceneEnabled(getAppContext()).equals(enabled)) {
            CoolerUtils.saveSceneEnabled(getAppContext(), enabled);
            SceneManager3.getInstance().onConfigChanged();
        }
    }

    /**
     * Only writes the owner to storage; unlike setSceneEnabled it does not trigger a config
     * refresh.
     */
    public static void setOwnerPackage(String packageName) {
        CoolerUtils.saveSceneOwner(appContext, packageName);
    }

    private static void registerPullAdAlarm(Context c) {
        final String pullAdAction = "duscene_pull_ad_action_" + c.getPackageName();
        c.registerReceiver(new PullAdReceiver(), new IntentFilter(pullAdAction));
        // Hours become milliseconds; e.g. 6 hours gives 6 * 60 * 60 * 1000 = 21,600,000 ms, and
        // the 60L keeps the product a long.
        scheduleAlarm(c, pullAdAction, AdPullSettings.getPullIntervalHours(c) * 60L * 60 * 1000);
    }

    public static void scheduleAlarm(Context ctx, String action, long remindTime) {
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent for the same
        // action, so cancel removes an earlier alarm and repeated calls leave only one repeating
        // alarm.
        PendingIntent pie = PendingIntent.getBroadcast(ctx, 0, new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pie);
        // First delivery is 10 seconds from now, then every remindTime ms; RTC_WAKEUP wakes the
        // device to deliver it.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, remindTime, pie);
        if (DebugLog.isEnabled()) {
            // Integer division, so an interval under one hour logs as 0.
            DebugLog.logInfo("AdRequestManager", "initial alarmManager, start in 10 seconds,  interval(hour): " + remindTime / 1000 / 3600);
        }
    }

    public static void runDeferredInit() {
        ThreadHelper.execute(new DeferredInitTask());
    }

    public static void reportSceneOwner(Context context) {
        try {
            // Sends the current owner package and a millisecond timestamp as a scene_owner event;
            // a JSON error is only printed.
            JSONObject jo = new JSONObject();
            String pkg = SceneCheck.getOwnerPackage(context);
            jo.put("pkg", pkg);
            jo.put("time", System.currentTimeMillis());
            ReportSender.getInstance(context).send("scene_owner", jo);
            if (loggable) {
                DebugLog.log("DuScene", "current scene owner =" + pkg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
