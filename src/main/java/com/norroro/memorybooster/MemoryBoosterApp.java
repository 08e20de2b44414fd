package com.norroro.memorybooster;

import android.app.Application;
import android.content.res.Configuration;

import com.daldato.base.core.AppContextHolder;
import com.daldato.core.ModuleRegistry;
import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ad.notification.NotificationScheduler;
import com.daldato.outerads.util.Utils2;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.fenvevo.emergency.EmergencyManager;
import com.ixtafen.timing.AppRunTimeManager;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.module.cooldown.CoolDownManager;
import com.norroro.memorybooster.settings.LanguageUtils;

/**
 * The application: holds the process-wide instance and starts each part of the app.
 */
public class MemoryBoosterApp extends Application {
    public static final boolean DEBUG = false;

    /** The sids of the outer ads' popup and trigger screen (the others are the module's own). */
    public static final int OUTER_POPUP_SID = 1402;
    public static final int OUTER_TRIGGER_SID = 1403;

    /** The ad SDK's configuration (see DuAdNetwork): the ad server, and per sid the channel priority and unit ids. */
    static final String AD_CONFIG = "{\"native\":["
            + adSlot(AdPlacement.NOTIFICATION_PLACEMENT_ID) + "," + adSlot(OUTER_POPUP_SID) + "," + adSlot(OUTER_TRIGGER_SID) + ","
            + adSlot(AdPlacement.exitPlacementId) + "," + adSlot(AdPlacement.interstitialPlacementId) + "]}";

    /** A native sid filled by MoPub, then AdMob. */
    private static String adSlot(int sid) {
        return "{\"pid\":" + sid + ",\"priority\":[\"mopub\",\"admobb\"],\"admobb\":[\"ca-app-pub-" + sid
                + "\"],\"mopub\":[\"mp-" + sid + "\"]}";
    }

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
        // Outer ads: notification ad schedule, popup's foreground count, popup and trigger sids.
        OuterAdManager.getInstance().init(this, OUTER_POPUP_SID, OUTER_TRIGGER_SID);
        NotificationScheduler.getInstance().start(this);
        Utils2.registerPageCounter(this);
        DuVideoAdSDK.setEnvironment("prod");
        DuVideoAdSDK.init(this, VIDEO_CONFIG, new VideoAdDependency());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.applySavedLocale(this);
    }
}
