/*
 * Stand-in for Ogury Presage: the interstitial SDK. A load takes the next ad of the local
 * inventory (network "ogury"); show() displays it (nothing is drawn) and closes it. Answers come
 * on the main thread.
 */
package io.presage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import standin.ads.AdInventory;

public class Presage {
    public static final int NO_AD = 1;
    private static Presage sInstance;

    Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private JSONObject ad;

    public static synchronized Presage getInstance() {
        if (sInstance == null) {
            sInstance = new Presage();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        started = true;
    }

    public void load(final IADHandler adHandler) {
        handler.post(() -> {
            if (!started || context == null) {
                adHandler.onAdError(0);
                return;
            }
            JSONObject next = AdInventory.next(context, "ogury");
            if (next == null) {
                adHandler.onAdNotAvailable(NO_AD, "no ad");
                return;
            }
            ad = next;
            adHandler.onAdAvailable();
            adHandler.onAdLoaded();
        });
    }

    public boolean canShow() {
        return ad != null;
    }

    public void show(final IADHandler adHandler) {
        if (ad == null) {
            return;
        }
        ad = null;
        handler.post(() -> {
            adHandler.onAdDisplayed();
            adHandler.onAdClosed();
        });
    }
}
