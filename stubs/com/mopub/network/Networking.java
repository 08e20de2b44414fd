/*
 * Stand-in for the MoPub SDK's networking, standing in for the MoPub ad server as well: an ad
 * request (path /m/ad) is filled with the next ad of the local inventory (network "mopub") as
 * MoPub's native JSON, or fails with no fill; any other URL is a tracker ping and succeeds. The
 * answers come on the main thread.
 */
package com.mopub.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mopub.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.ads.AdInventory;

public class Networking {
    private static RequestQueue sQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sQueue == null) {
            sQueue = new RequestQueue();
        }
        return sQueue;
    }

    public static class RequestQueue {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void add(final AdRequest request) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (request.isCanceled()) {
                        return;
                    }
                    Uri uri = Uri.parse(request.getUrl());
                    if (!"/m/ad".equals(uri.getPath())) {
                        request.listener.onSuccess(new AdResponse(null));
                        return;
                    }
                    JSONObject ad = AdInventory.next(request.context, "mopub");
                    if (ad == null) {
                        request.listener.onErrorResponse(new VolleyError("no fill"));
                        return;
                    }
                    try {
                        request.listener.onSuccess(new AdResponse(toNative(ad, request.adUnitId)));
                    } catch (JSONException e) {
                        request.listener.onErrorResponse(new VolleyError(e.toString()));
                    }
                }
            });
        }
    }

    private static JSONObject toNative(JSONObject ad, String adUnitId) throws JSONException {
        String base = "https://ads.mopub.com/m/";
        return new JSONObject()
                .put("title", ad.optString("title"))
                .put("text", ad.optString("body"))
                .put("iconimage", ad.optString("icon"))
                .put("mainimage", ad.optString("image"))
                .put("ctatext", ad.optString("cta"))
                .put("clk", ad.optString("url"))
                .put("imptracker", new JSONArray().put(base + "imp?id=" + adUnitId))
                .put("clktracker", base + "aclk?id=" + adUnitId);
    }
}
