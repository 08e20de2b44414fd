package com.duapps.ad.video;

import android.content.Context;
import android.util.SparseArray;

/**
 * The public way to a video ad: one DuVideoAd per sid, after DuVideoAdSDK.init.
 */
public final class DuVideoAdFactory {
    private static final SparseArray<DuVideoAd> sAds = new SparseArray<DuVideoAd>();

    private DuVideoAdFactory() {
    }

    public static synchronized DuVideoAd getVideoAd(Context context, int sid) {
        DuVideoAd ad = sAds.get(sid);
        if (ad == null) {
            ad = new DuVideoAdImpl(context.getApplicationContext(), sid);
            sAds.put(sid, ad);
        }
        return ad;
    }
}
