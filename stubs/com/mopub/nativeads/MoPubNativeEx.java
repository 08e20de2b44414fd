/*
 * Stand-in for the app maker's MoPub native loader (not MoPub's public API, not in the first
 * commit): builds the ad request URL of an ad unit and sends it through MoPub's networking.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.net.Uri;

import com.mopub.common.AdFormat;
import com.mopub.network.AdRequest;
import com.mopub.network.Networking;

public class MoPubNativeEx {
    private static final String AD_URL = "https://ads.mopub.com/m/ad";

    private final Context context;
    private final String adUnitId;
    private final AdRequest.Listener listener;

    public MoPubNativeEx(Context context, String adUnitId, AdRequest.Listener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public String getRequestURL() {
        return Uri.parse(AD_URL).buildUpon().appendQueryParameter("id", adUnitId)
                .appendQueryParameter("nsv", "1").build().toString();
    }

    public void requestNativeAd(String url) {
        Networking.getRequestQueue(context).add(new AdRequest(url, AdFormat.NATIVE, adUnitId, context, listener));
    }
}
