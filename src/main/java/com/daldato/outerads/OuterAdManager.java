package com.daldato.outerads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.daldato.outerads.ad.exit.ExitAdActivity;
import com.daldato.outerads.ad.factory.ImageLoaderHelper2;
import com.daldato.outerads.ad.interstitial.InterstitialAdController;
import com.daldato.outerads.ad.interstitial.InterstitialListener;
import com.daldato.outerads.ad.popup.PopupAdController;
import com.daldato.outerads.ad.trigger.Trigger;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * The outer ads' entry: the app starts it once, then its screens ask it for the popup (after a
 * clean, or from the landing page), the interstitial (boost result), the exit ad (leaving the main
 * screen) and the trigger screen's look.
 */
public class OuterAdManager {
    /** The popup's stats source when the main screen asks for it after a clean. */
    static final String CLEAN_SOURCE = "paclean";

    private static OuterAdManager instance;

    private Context context;
    private Trigger trigger;
    private NativeAd exitAd;

    private OuterAdManager() {
    }

    public static synchronized OuterAdManager getInstance() {
        if (instance == null) {
            instance = new OuterAdManager();
        }
        return instance;
    }

    /** Takes the app's popup and trigger sids, notes the first start and sets up the image loader. */
    public void init(Application app, int popupPlacementId, int triggerPlacementId) {
        context = app;
        AdPlacement.popupPlacementId = popupPlacementId;
        AdPlacement.triggerPlacementId = triggerPlacementId;
        AdPreferences.markFirstLoad(app);
        ImageLoaderHelper2.getImageLoader(app);
    }

    /** The main screen opened: an exit ad is fetched into the cache. */
    public void refresh() {
        new DuNativeAd(context, AdPlacement.exitPlacementId).fill();
    }

    /** Asks for a popup for the given source (stats); it shows once loaded if its gates pass. */
    public void prepare(String source) {
        PopupAdController controller = PopupAdController.getInstance(context);
        controller.loadNativeAd();
        controller.requestAd(source);
    }

    /** Asks for the popup after a clean on the main screen. */
    public void loadAd() {
        prepare(CLEAN_SOURCE);
    }

    /** Drops the popup's request and its ad. */
    public void release() {
        PopupAdController controller = PopupAdController.getInstance(context);
        controller.cancel();
        controller.destroyNativeAd();
    }

    public void loadInterstitial(Context context, InterstitialListener listener) {
        InterstitialAdController.getInstance().load(context, listener);
    }

    /** Takes a cached exit ad for the next exit screen, unless one waits already. */
    public void prepareExitAd() {
        if (exitAd == null) {
            exitAd = new DuNativeAd(context, AdPlacement.exitPlacementId).getCacheAd();
        }
    }

    /** Opens the exit screen (request code 0) when an exit ad is ready; false without one. */
    public boolean showExitAd(Activity activity) {
        if (exitAd == null) {
            return false;
        }
        activity.startActivityForResult(new Intent(activity, ExitAdActivity.class), 0);
        return true;
    }

    /** The prepared exit ad, handed over once. */
    public NativeAd takeExitAd() {
        NativeAd ad = exitAd;
        exitAd = null;
        return ad;
    }

    public void setTriggerConfig(Trigger trigger) {
        this.trigger = trigger;
    }

    public Trigger getTriggerTheme() {
        return trigger;
    }

    public Trigger getTriggerStyle() {
        return trigger;
    }
}
