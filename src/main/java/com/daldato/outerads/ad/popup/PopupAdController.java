/*
 * Holds the app's single popup native ad and puts each load request through a chain of checks:
 * placement id, config switch, network, a protection period of app run time, and a daily show
 * limit. Each failed check, except the placement id, logs and reports a popup event tagged with
 * the request source before returning without a load. When all checks pass, the ad loads with a
 * PopupAdListener. That listener later calls canShowAd and reads cancelled and source to decide
 * whether to launch PopupAdActivity. loadNativeAd must run before requestAd, because requestAd
 * uses the ad object it creates.
 */
package com.daldato.outerads.ad.popup;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.daldato.outerads.AdConfig;
import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.AdPreferences;
import com.daldato.outerads.StatsReporter;
import com.daldato.outerads.ad.interstitial.InterstitialAdController;
import com.daldato.outerads.util.Logger;
import com.daldato.outerads.util.Utils2;
import com.duapps.ad.DuNativeAd;
import com.ixtafen.timing.AppRunTimeManager;

/**
 * Loads the popup ad and decides whether it may be shown.
 */
public class PopupAdController {
    /**
     * Holds the application context, so the singleton keeps no activity. PopupAdListener also
     * reads it to report events and start the activity.
     */
    Context context;

    private static PopupAdController instance;
    /**
     * Created by loadNativeAd and replaced on each call. The activity reads its loaded data
     * through getNativeAd.
     */
    private DuNativeAd nativeAd;

    // whether the request is explicity cancelled
    boolean cancelled;

    // for statistics
    String source;

    private PopupAdController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context fixes the instance for the life of the process; later contexts
     * are ignored.
     */
    public static PopupAdController getInstance(Context context) {
        if (instance == null) {
            synchronized (InterstitialAdController.class) {
                if (instance == null) {
                    instance = new PopupAdController(context);
                }
            }
        }

        return instance;
    }

    public void loadNativeAd() {
        nativeAd = new DuNativeAd(context, AdPlacement.popupPlacementId);
    }

    public void requestAd(String source) {
        // Clears any earlier cancel, so only a cancel made after this request can block its show.
        cancelled = false;
        this.source = source;

        // A placement id of zero or below stops the request before any event is reported.
        if (AdPlacement.popupPlacementId <= 0) {
            if (Logger.enabled) {
                Logger.debug("PopupAdController", "ad: sid is not init");
            }
            return;
        }

        boolean isNewUser = AdPreferences.isNewUser(context);
        boolean isPopupSwitchOpen = AdConfig.getInstance(
                context).isSwitchOn(isNewUser);

        if (!isPopupSwitchOpen) {
            if (Logger.enabled) {
                Logger.debug("PopupAdController", "ad: switch is off");
            }

            StatsReporter.reportPopupEvent(context, "pasf4",
                    this.source);
            return;
        }


        boolean isConnected = Utils2.isNetworkConnected(context);
        if (!isConnected) {
            StatsReporter.reportPopupEvent(context, "pasf1",
                    this.source);

            if (Logger.enabled) {
                Logger.debug("PopupAdController", "ad: no network");
            }
            return;
        }

        int protectTime = AdConfig.getInstance(
                context).getProtectHours(isNewUser);
        // Hours become milliseconds and are compared with the app's run time. With 2 hours the
        // threshold is 7,200,000 ms, so a run time of 5,000,000 ms still blocks the request.
        if (protectTime * 3600000L > AppRunTimeManager.getInstance().getAppRunTime()) {
            //保护时间没到直接退出
            if (Logger.enabled) {
                Logger.debug("PopupAdController", "ad: in protect time, protime = " + protectTime);
            }

            StatsReporter.reportPopupEvent(context, "pasf5",
                    this.source);
            return;
        }

        int popupAdLimitNum;
        int popupAdShowNum;


        popupAdLimitNum = AdConfig.getInstance(context).getPopupShowLimit(isNewUser);

        if (Logger.enabled) {
            Logger.debug("PopupAdController", "showLimit " + popupAdLimitNum);
        }


        //对于跨天刷新

        if (System.currentTimeMillis() - AdPreferences.getPopupLastShowTime(context) > 24 * 3600 * 1000L) {
            // When more than 86,400,000 ms have passed since the last recorded show, the stored
            // count resets so the limit applies afresh.
            AdPreferences.setPopupShowCount(context, 0);
        }

        popupAdShowNum = AdPreferences.getPopupShowCount(context);


        if (Logger.enabled) {
            Logger.debug("PopupAdController", "showCount " + popupAdShowNum);
        }

        // With a limit of 3, a count of 3 blocks; a limit of zero or below blocks every request.
        if (popupAdLimitNum <= popupAdShowNum) {
            if (Logger.enabled) {
                Logger.debug("PopupAdController",
                        "ad: in show limit, showLimit = " + popupAdLimitNum + " ,showCount = " + popupAdShowNum);
            }
            StatsReporter.reportPopupEvent(context, "pasf3",
                    this.source);
            return;
        }

        //开始加载
        nativeAd.setMobulaAdListener(new PopupAdListener(this));
        // The listener is set before load so the load result reaches PopupAdListener.
        nativeAd.load();
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            // The listener is detached before destroy so no late callback reaches PopupAdListener.
            nativeAd.setMobulaAdListener(null);
            nativeAd.destroy();
        }
    }

    public DuNativeAd getNativeAd() {
        return nativeAd;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Checked again once the ad has loaded, since conditions may have changed since requestAd. It
     * needs a network, a lit and unlocked screen, and the host app in front.
     */
    final boolean canShowAd() {
        boolean canShow = true;
        boolean isConnected = Utils2.isNetworkConnected(context);
        if (!isConnected) {
            if (Logger.enabled) {
                Logger.debug("PopupAdController", "ad: no network");
            }
            StatsReporter.reportPopupEvent(context, "pasf1",
                    this.source);
            canShow = false;
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

            // don't show popup when screen is off, or display lock screen
            if (!pm.isScreenOn() || km.inKeyguardRestrictedInputMode()) {
                if (Logger.enabled) {
                    Logger.debug("PopupAdController", "ad: not screen on");
                }
                canShow = false;
            } else {
                boolean inTopApp = Utils2.isInForeground();
                // The home screen check applies only up to Lollipop
                boolean topIsLauncher = false;

                if (inTopApp && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    topIsLauncher = Utils2.isHomeForeground(context);
                }

                if (!inTopApp || topIsLauncher) {
                    if (Logger.enabled) {
                        Logger.debug("PopupAdController", "ad: not in SelfApp");
                    }
                    canShow = false;
                }
            }
        }

        return canShow;
    }

    public String getSource() {
        return this.source;
    }
}
