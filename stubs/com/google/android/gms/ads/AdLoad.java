/*
 * Stand-in for AdMob (Google Mobile Ads SDK), not an SDK type: one fill from the local inventory,
 * answered on the main thread like the SDK's callbacks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import standin.ads.AdInventory;

final class AdLoad {
    interface Result {
        void onFilled(JSONObject ad);

        void onFailed(int errorCode);
    }

    static void start(final Context context, final String adUnitId, final Result result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.length() == 0) {
                    result.onFailed(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                    return;
                }
                JSONObject ad = AdInventory.next(context, "admob");
                if (ad == null) {
                    result.onFailed(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    result.onFilled(ad);
                }
            }
        });
    }
}
