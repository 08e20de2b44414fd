package com.norroro.memorybooster;

import android.app.Application;
import android.content.res.Configuration;

import com.daldato.base.core.AppContextHolder;
import com.daldato.core.ModuleRegistry;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.fenvevo.emergency.EmergencyManager;
import com.ixtafen.timing.AppRunTimeManager;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.module.cooldown.CoolDownManager;
import com.norroro.memorybooster.settings.LanguageUtils;
import com.renrelix.fsdk.ad.RenreLixADService;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.AppContext;
import com.tools.clean.memorybooster.R;

/**
 * The application: holds the process-wide instance and starts each part of the app.
 */
public class MemoryBoosterApp extends Application {
    public static final boolean DEBUG = false;

    /** The sid of the caller-information SDK (its "renrelix" pid) and of the ads in its cards. */
    public static final int CALLER_SID = 1201;

    /**
     * The ad SDK's configuration (see DuAdNetwork): the ad server, and per sid the channel priority
     * and unit ids; "renrelix" gives the caller-information SDK its pid (AppContext.init).
     */
    static final String AD_CONFIG = "{\"renrelix\":[{\"pid\":" + CALLER_SID + "}],"
            + "\"native\":[{\"pid\":" + CALLER_SID + ",\"priority\":[\"mopub\",\"admobb\"],"
            + "\"mopub\":[\"fsdk-mopub\"],\"admobb\":[\"fsdk-admob\"]}]}";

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
        // Caller information; its AppContext.init also starts the ad SDK with this configuration.
        AppContext.init(this, AD_CONFIG);
        SdkConfig.setAppLabel(getString(R.string.app_name));
        RenreLixADService.start(this);
        // No main activity class until the main screen is in the build: its "show the update page" trigger waits for it.
        EmergencyManager.getInstance().init(this, null, "emergency", DEBUG);
        DuVideoAdSDK.setEnvironment("prod");
        DuVideoAdSDK.init(this, VIDEO_CONFIG, new VideoAdDependency());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.applySavedLocale(this);
    }
}
