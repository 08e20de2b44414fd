package com.norroro.memorybooster;

import android.app.Application;
import android.content.res.Configuration;

import com.daldato.base.core.AppContextHolder;
import com.daldato.core.ModuleRegistry;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ad.extra.ExtraAdsManager;
import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ad.notification.NotificationScheduler;
import com.daldato.outerads.util.Utils2;
import com.daldato.datapipe.client.DataPipe;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.dl.shell.grid.GridConfig;
import com.dl.shell.grid.GridLibrary;
import com.dl.shell.reflux.silentdownload.SilentDownloadManager;
import com.dl.shell.scenerydispatcher.SceneryDispatcher;
import com.dl.shell.scenerydispatcher.ShellEnvironment;
import com.duapps.search.DuSearchManager;
import com.duapps.search.internal.engine.FloatSearchConfigMgr;
import com.duapps.scene.SceneManager2;
import com.fenvevo.emergency.EmergencyManager;
import com.ixtafen.timing.AppRunTimeManager;
import com.lemon.sweetcandy.ChargingManager;
import com.lemon.sweetcandy.LockScreenActivity;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.main.MainActivity;
import com.norroro.memorybooster.module.cooldown.CoolDownManager;
import com.norroro.memorybooster.module.screensaver.MainLaunchAction;
import com.norroro.memorybooster.module.screensaver.ProtectedAppsProvider;
import com.norroro.memorybooster.module.screensaver.RemoteConfigListener;
import com.norroro.memorybooster.module.screensaver.ScreenSaverConfig;
import com.norroro.memorybooster.module.screensaver.ScreenSaverTrigger;
import com.norroro.memorybooster.scene.SceneManager;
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

    /** The sids of the outer ads' popup and trigger screen (the others are the module's own). */
    public static final int OUTER_POPUP_SID = 1402;
    public static final int OUTER_TRIGGER_SID = 1403;

    /** The sid of the search panels' ad cards (search's default, SearchPrefs.getSid). */
    public static final int SEARCH_SID = 10001;

    /** The sid of the caller-information SDK (its "renrelix" pid) and of the ads in its cards. */
    public static final int CALLER_SID = 1301;

    /**
     * The ad SDK's configuration (see DuAdNetwork): the ad server, and per sid the channel priority
     * and unit ids; "renrelix" gives the caller-information SDK its pid (AppContext.init).
     */
    static final String AD_CONFIG = "{\"renrelix\":[{\"pid\":" + CALLER_SID + "}],\"native\":["
            + "{\"pid\":" + CALLER_SID + ",\"priority\":[\"mopub\",\"admobb\"],"
            + "\"mopub\":[\"fsdk-mopub\"],\"admobb\":[\"fsdk-admob\"]},"
            + "{\"pid\":" + GridSids.GRID + ",\"priority\":[\"dl\"]},"
            + "{\"pid\":" + GridSids.FULLSCREEN + ",\"priority\":[\"dl\"]},"
            + "{\"pid\":" + GridSids.SPLASH + ",\"priority\":[\"dl\"]},"
            + adSlot(AdPlacement.NOTIFICATION_PLACEMENT_ID) + "," + adSlot(OUTER_POPUP_SID) + "," + adSlot(OUTER_TRIGGER_SID) + ","
            + adSlot(AdPlacement.exitPlacementId) + "," + adSlot(AdPlacement.interstitialPlacementId) + ","
            + SceneAds.slots() + ","
            // the swipe panel's pull-down big and wall cards and its ad column
            + adSlot(ExtraAdsManager.PID_BIG_AD) + "," + adSlot(ExtraAdsManager.PID_WALL_AD) + ","
            + adSlot(ExtraAdsManager.PID_COLUMN_AD) + ","
            // the charging lock screen's ad
            + "{\"pid\":" + LockScreenActivity.AD_SID + ",\"priority\":[\"mopub\",\"admobb\"],"
            + "\"mopub\":[\"lock-screen-mopub\"],\"admobb\":[\"lock-screen-admob\"]},"
            + adSlot(SEARCH_SID)
            + "]}";

    /** A native sid filled by MoPub, then AdMob. */
    private static String adSlot(int sid) {
        return "{\"pid\":" + sid + ",\"priority\":[\"mopub\",\"admobb\"],\"admobb\":[\"ca-app-pub-" + sid
                + "\"],\"mopub\":[\"mp-" + sid + "\"]}";
    }

    /** The sid of the app's rewarded video ads. */
    public static final int VIDEO_SID = 1001;
    /** The video ad SDK's configuration (see DuVideoAdSDK.loadJson): the video sids. */
    static final String VIDEO_CONFIG = "{\"video\":[{\"pid\":" + VIDEO_SID + "}]}";

    /** The cross-promotion grid's sids (GridConfig) and its cloud config's DataPipe category. */
    public static final class GridSids {
        public static final int GRID = 1101;
        public static final int FULLSCREEN = 1102;
        public static final int SPLASH = 1103;
        public static final String CATEGORY = "grid";
    }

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
        // Search: default engines and hotwords; the float-search config comes as DataPipe category "search".
        DuSearchManager.setEnvironment("prod");
        DuSearchManager.initDefault(this);
        DataPipe.registerListener("search", (category, content) -> FloatSearchConfigMgr.applyConfigJson(this, content));
        // Swipe side panel: edge triggers, fan panel, float helper, config pull.
        SwipeManager.setEnvironment("prod");
        SwipeManager.init(this, "prod");
        SwipeManager.getInstance().checkFirstRun();
        EmergencyManager.getInstance().init(this, MainActivity.class, "emergency", DEBUG);
        // Cross-promotion shell: its context holder, the grid (its sids, user type and cloud config), the scene dialogs, the silent download.
        ShellEnvironment.init(this);
        GridConfig gridConfig = new GridConfig(this, DEBUG);
        gridConfig.gridSid = GridSids.GRID;
        gridConfig.fullscreenSid = GridSids.FULLSCREEN;
        gridConfig.splashSid = GridSids.SPLASH;
        gridConfig.userTypeProvider = new GridUserTypeProvider();
        GridLibrary.init(gridConfig);
        GridLibrary.fetchConfig(this, GridSids.CATEGORY);
        SceneryDispatcher.init(this);
        SilentDownloadManager.getInstance(this).startDownloads();
        // Outer ads: notification ad schedule, popup's foreground count, popup and trigger sids.
        OuterAdManager.getInstance().init(this, OUTER_POPUP_SID, OUTER_TRIGGER_SID);
        NotificationScheduler.getInstance().start(this);
        Utils2.registerPageCounter(this);
        DuVideoAdSDK.setEnvironment("prod");
        DuVideoAdSDK.init(this, VIDEO_CONFIG, new VideoAdDependency());
        // Charging lock screen (its action opens the main screen), its remote default switch, the lock-screen prompt on screen on / unlock.
        ChargingManager.init(this, new ProtectedAppsProvider(this), new MainLaunchAction(this));
        ScreenSaverConfig.initDefaultSwitches();
        ScreenSaverTrigger.getInstance(this).register();
        // Scene SDK and result page: after the ad SDK, which it needs.
        SceneManager2.init(SceneAds.sceneConfig(this));
        // Remote config of the screen saver (DataPipe), and its protect time on the elapsed-time ticker.
        RemoteConfigListener.register();
        TaskScheduler.scheduleSwipeProtect();
        // The app's scene notifications: memory and CPU checks on the period alarm and on screen on.
        SceneManager.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.applySavedLocale(this);
        SwipeManager.dispatchConfigChange(this, newConfig);
    }
}
