/*
 * Stand-in for the MoPub SDK: a request to the MoPub ad server (an ad, or a tracker ping).
 */
package com.mopub.network;

import android.content.Context;

import com.mopub.common.AdFormat;
import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;

public class AdRequest extends Request<AdResponse> {
    public interface Listener {
        void onSuccess(AdResponse response);

        void onErrorResponse(VolleyError volleyError);
    }

    final AdFormat adFormat;
    final String adUnitId;
    final Context context;
    final Listener listener;

    public AdRequest(String url, AdFormat adFormat, String adUnitId, Context context, Listener listener) {
        super(url);
        this.adFormat = adFormat;
        this.adUnitId = adUnitId;
        this.context = context;
        this.listener = listener;
    }
}
