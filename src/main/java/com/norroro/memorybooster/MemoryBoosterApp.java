package com.norroro.memorybooster;

import android.app.Application;
import android.content.res.Configuration;

import com.daldato.base.core.AppContextHolder;
import com.daldato.core.ModuleRegistry;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.fenvevo.emergency.EmergencyManager;
import com.ixtafen.timing.AppRunTimeManager;
import com.lemon.sweetcandy.ChargingManager;
import com.lemon.sweetcandy.LockScreenActivity;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.module.cooldown.CoolDownManager;
import com.norroro.memorybooster.module.screensaver.ProtectedAppsProvider;
import com.norroro.memorybooster.module.screensaver.ScreenSaverConfig;
import com.norroro.memorybooster.settings.LanguageUtils;

/**
 * The application: holds the process-wide instance and starts each part of the app.
 */
public class MemoryBoosterApp extends Application {
    public static final boolean DEBUG = false;

    /** The ad SDK's configuration (see DuAdNetwork): the ad server, and per sid the channel priority and unit ids. */
    static final String AD_CONFIG = "{\"native\":["
            // the charging lock screen's ad
            + "{\"pid\":" + LockScreenActivity.AD_SID + ",\"priority\":[\"mopub\",\"admobb\"],"
            + "\"mopub\":[\"lock-screen-mopub\"],\"admobb\":[\"lock-screen-admob\"]}"
            + "]}";

    /** The sid of the app's rewarded video ads. */
    public static final int VIDEO_SID = 1001;
    /** The video ad SDK's configuration (see DuVideoAdSDK.loadJson): the video sids. */
    static final String VIDEO_CONFIG = "{\"video\":[{\"pid\":" + VIDEO_SID + "}]}";

    private static MemoryBoosterApp instance;

    public static MemoryBoosterApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        ThreadHelper.init();
        LanguageUtils.applySavedLocale(this);
        AppRunTimeManager.getInstance().start(this, DEBUG);
        GlobalConfig.initFirstRunTimes(this);
        ModuleRegistry.init(this);
        CoolDownManager.getInstance().init();
        // Until the caller-information part joins (its AppContext.init starts the ad SDK with
        // this configuration), the ad SDK is started on its own.
        DuAdNetwork.init(this, AD_CONFIG);
        // No main activity class until the main screen is in the build: its "show the update page" trigger waits for it.
        EmergencyManager.getInstance().init(this, null, "emergency", DEBUG);
        DuVideoAdSDK.setEnvironment("prod");
        DuVideoAdSDK.init(this, VIDEO_CONFIG, new VideoAdDependency());
        // Charging lock screen (MainLaunchAction joins with the main screen), then its remote default switch.
        ChargingManager.init(this, new ProtectedAppsProvider(this));
        ScreenSaverConfig.initDefaultSwitches();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.applySavedLocale(this);
    }
}
