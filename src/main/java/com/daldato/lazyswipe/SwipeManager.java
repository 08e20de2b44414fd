/*
 * Central singleton for the swipe feature, built once by init and reached through getInstance. It
 * owns the full-screen window controller and the shared preferences, and the package's runnables
 * reach into both. startTrigger and stopTrigger show or remove the overlay. While it is shown they
 * keep the screen-off and phone-state receivers registered, and they tell state listeners about
 * each change. The post methods queue work on a main-looper handler, so changes to the controller
 * and settings run on the UI thread. isSupported decides whether the device can host the overlay
 * at all.
 */
package com.daldato.lazyswipe;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.daldato.lazyswipe.ad.extra.ExtraAdsManager;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.pull.ConfigPuller;
import com.daldato.lazyswipe.pull.PullScheduler;
import com.daldato.lazyswipe.ui.DragSide;
import com.daldato.lazyswipe.ui.SwipeSettingsWindow;
import com.daldato.lazyswipe.util.AppCache;
import com.daldato.lazyswipe.util.CallStateReceiver;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.ImageCache;
import com.daldato.lazyswipe.util.ScreenOffReceiver;
import com.daldato.lazyswipe.util.ScreenStateHelper;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.daldato.lazyswipe.util.SystemSignatureChecker;

import java.util.ArrayList;
import java.util.List;

public class SwipeManager {

    private static String TAG = "DuSwipeMgr";

    /**
     * Assigned only in init; stays null until then, so getInstance throws.
     */
    private static SwipeManager sInstance;

    /**
     * Package-visible so the runnables in this package can call the controller directly.
     */
    FullScreenWindowManager mController;

    /**
     * Package-visible so SyncSettingRunnable can read and update it.
     */
    SwipeSharedPref mSettings;
    /**
     * Built lazily by getWindowHelper.
     */
    private ImageCache mViewHelper;

    private Context mContext;
    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread.
     */
    private Handler mHandler;

    private List<SwipeStateListener> mStateListeners = new ArrayList<>();
    private List<SwipeSettingListener> mSettingListeners = new ArrayList<>();

    private ScreenStateHelper mScreenHelper;

    private ScreenOffReceiver mScreenOffReceiver;
    private CallStateReceiver mPhoneStateReceiver;

    private IntentFilter mScreenOffFilter;
    private IntentFilter mPhoneStateFilter;

    /**
     * Pairs registration with unregistration. Unregistering a receiver that is not registered
     * makes Android throw IllegalArgumentException.
     */
    private boolean mReceiversRegistered;

    public static SwipeManager getInstance() {
        if (null == sInstance) {
            throw new RuntimeException("Du Swipe not started, call onAppStart(Application) to start");
        }

        return sInstance;
    }

    /**
     * Only the first call does anything, and later calls ignore their environment argument. The
     * constructor must run before initDefaultSettings, because it sets up the SwipeSharedPref
     * instance that getInstance then returns.
     */
    public static void init(Application app, String environment) {
        if (null == sInstance) {
            sInstance = new SwipeManager(app);
            SwipeCoopServiceMgr.init(app);
            PullScheduler.getInstance().start();
            initDefaultSettings();
            ExtraAdsManager.init(app, environment);
        }
    }

    /**
     * Writes defaults only while hasOpenedBefore is false, so user changes made after the first
     * launch are kept.
     */
    private static void initDefaultSettings() {
        SwipeSharedPref inst = SwipeSharedPref.getInstance();

        if (!inst.hasOpenedBefore()) {
            inst.setTriggerMode(0);
            inst.setFloatGuideRedShowFlag(0);
            inst.setFloatGuideNewShowFlag(true);
        }
    }

    /**
     * On a first run, queues a SyncSettingRunnable that turns swipe on, unless the user has
     * already set it.
     */
    public void checkFirstRun() {
        if (!mSettings.hasOpenedBefore()) {
            mSettings.setNeedShowSettingGuide(false);
            postSetEnabledSetting(true);
        }
    }

    /**
     * Builds the receivers and their filters but does not register them; startTrigger does that
     * once the overlay is shown.
     */
    private SwipeManager(Application app) {
        mContext = app;
        mSettings = SwipeSharedPref.initInstance(app);
        mController = new FullScreenWindowManager(app);
        PullScheduler.initialize(app);
        mHandler = new Handler(Looper.getMainLooper());
        mScreenHelper = ScreenStateHelper.getInstance(app);
        AppCache.init(app).refreshLabels();

        mScreenOffReceiver = new ScreenOffReceiver();
        mPhoneStateReceiver = new CallStateReceiver();

        mScreenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        mPhoneStateFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    }

    /**
     * Static, so it can run before init. An unknown value leaves the logging flag, ad debug mode
     * and config URL as they were; "dev" and "test" set the same values.
     */
    public static void setEnvironment(String env) {
        if ("prod".equals(env)) {
            DuSwipeLog.debugEnabled = false;
            ExtraAdsManager.setDebugMode(false);
            ConfigPuller.configUrl = "http://config.example/appLock/getConf";
        } else if ("dev".equals(env)) {
            DuSwipeLog.debugEnabled = true;
            ExtraAdsManager.setDebugMode(true);
            ConfigPuller.configUrl = "http://dev-config.example:8888/appLock/getConf";
        } else if ("test".equals(env)) {
            DuSwipeLog.debugEnabled = true;
            ExtraAdsManager.setDebugMode(true);
            ConfigPuller.configUrl = "http://dev-config.example:8888/appLock/getConf";
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Checks run in order and the first failure returns false. API 23 alone also checks the
     * install-app flag, and any API from 23 up needs overlay permission. So an API 22 device skips
     * both of those checks and goes on to the signature, manufacturer and float-permission tests.
     */
    public boolean isSupported() {

        if (Build.VERSION.SDK_INT < 11) {
            // Lower than Android 3.0 is not supported now.
            return false;
        }

        if (Build.VERSION.SDK_INT == 23) {
            if (SwipeSharedPref.getInstance().isDisabledByInstallApp()) return false;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (!DeviceUtils.canDrawOverlays(mContext.getApplicationContext())) {
                return false;
            }
        }

        if (SystemSignatureChecker.isPlatformSigned(mContext)) {
            return false;
        }

        if (Build.MANUFACTURER.contains("Xiaomi")) {
            return false;
        }

        if (DeviceUtils.isFloatPermissionRequired() && !DeviceUtils.hasFloatPermission(mContext)) {
            return false;
        }

        return true;
    }


    /**
     * Acts only when nothing is showing and showView succeeds. Otherwise no receivers are
     * registered, no listeners are told and no stat is sent.
     */
    public void startTrigger(DragSide side) {
        if (!mController.isShowing() && mController.showView(side)) {

            if (!mReceiversRegistered) {
                mContext.registerReceiver(mScreenOffReceiver, mScreenOffFilter);
                mContext.registerReceiver(mPhoneStateReceiver, mPhoneStateFilter);
                mReceiversRegistered = true;
            }

            // The size is read again on each pass, so a listener added during the loop is also
            // called.
            for (int i = 0; i < mStateListeners.size(); i++) {
                mStateListeners.get(i).onSwipeStateChanged(true);
            }

            // Counts one trigger start per successful show.
            StatsReporter.reportNumber(mContext, "ds_sbs", "ds_sbst", 1);
        }
    }

    /**
     * Mirrors startTrigger. Receivers are unregistered and listeners told only if a view was
     * showing and removeView succeeded.
     */
    public void stopTrigger(boolean adjust) {
        if (mController.isShowing() && mController.removeView(adjust)) {

            if (mReceiversRegistered) {
                mContext.unregisterReceiver(mScreenOffReceiver);
                mContext.unregisterReceiver(mPhoneStateReceiver);
                mReceiversRegistered = false;
            }

            for (int i = 0; i < mStateListeners.size(); i++) {
                mStateListeners.get(i).onSwipeStateChanged(false);
            }
        }
    }

    /**
     * Always posts, even from the main thread, so the change runs after the current message
     * finishes.
     */
    public void postSetEnabled(boolean state) {
        mHandler.post(new EnableSwipeRunnable(this, state));
    }

    /**
     * Posts a runnable that removes the controller's trigger view.
     */
    public void postUpdate() {
        mHandler.post(new DisableSwipeRunnable(this));
    }

    public void refreshTrigger() {
        mController.refreshAdView();
    }

    public void resetTrigger() {
        mController.notifyMenuChanged();
    }

    /**
     * Throws if init has not run, since it goes through getInstance.
     */
    public static void dispatchConfigChange(Context context, Configuration config) {
        SwipeManager.getInstance().handleConfigChange(config);
    }

    private void handleConfigChange(Configuration config) {
        mController.onConfigurationChanged(config);
    }

    public boolean isSwipeSwitchOn() {
        return mSettings.isSwipeSwitchOn();
    }

    /**
     * The posted runnable applies the state only while the user has not set swipe themselves.
     */
    public void postSetEnabledSetting(boolean state) {
        mHandler.post(new SyncSettingRunnable(this, state));
    }

    /**
     * Marking the user as having controlled swipe makes any later SyncSettingRunnable skip its
     * automatic change.
     */
    public void applyMode(boolean enabled) {

        if (!mSettings.hasUserControlled()) {
            mSettings.markUserHasControlled();
        }

        SwipeCoopServiceMgr.getInstance().enableSwipe(enabled);
    }

    public boolean isInitialized() {
        return mSettings.hasOpenedBefore();
    }

    public void notifySettingListeners(boolean isOn) {
        // The size is taken once before the loop, so a listener added while the loop runs is not
        // called this time.
        final int count = mSettingListeners.size();

        for (int i = 0; i < count; i++) {
            mSettingListeners.get(i).onSwipeSettingChanged(isOn);
        }
    }

    public void showSettingsWindow(Context context) {
        showSettingsWindow(context, false);
    }

    public void showSettingsWindow(Context context, boolean showGuide) {
        SwipeSettingsWindow.show(context, showGuide);
    }

    /**
     * Duplicates are kept. removeStateListener drops only the first matching entry.
     */
    public void addStateListener(SwipeStateListener listener) {
        mStateListeners.add(listener);
    }

    public void removeStateListener(SwipeStateListener listener) {
        mStateListeners.remove(listener);
    }

    public void initPreferences() {
        StatsReporter.reportAll(mContext.getApplicationContext());
    }

    public void postTask(Runnable r) {
        mHandler.post(r);
    }

    /**
     * The delay is in milliseconds, passed straight to Handler.postDelayed.
     */
    public void postTaskDelayed(Runnable r, long delay) {
        mHandler.postDelayed(r, delay);
    }

    /**
     * Cancels pending runs of this same Runnable instance only.
     */
    public void removeTask(Runnable r) {
        mHandler.removeCallbacks(r);
    }

    /**
     * Created on the first call and reused after that.
     */
    public ImageCache getWindowHelper() {
        if (null == mViewHelper) {
            mViewHelper = new ImageCache(mContext);
        }
        return mViewHelper;
    }

    /**
     * Returns false rather than throwing when there is no controller.
     */
    public boolean isSwipeActive() {
        return mController != null ? mController.isShowing() : false;
    }

    public boolean isOverlayShown() {
        return mController != null ? mController.isTriggerViewShown() : false;
    }
}
