/*
 * Sends MoPub impression tracker requests for an RPImpressionData: each URL in its
 * impressionTrackerUrl array becomes a separate native-format AdRequest for the data's ad unit,
 * added to MoPub's shared request queue and run asynchronously. Callers go through reportData;
 * taskRequest walks the array and reportImpression builds one request per URL.
 */
package com.duapps.ad.mopub.action;

import android.content.Context;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;
import com.duapps.ad.mopub.model.RPImpressionData;
import com.mopub.common.AdFormat;
import com.mopub.network.AdRequest;
import com.mopub.network.AdResponse;
import com.mopub.network.Networking;
import com.mopub.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

public class MopubImpressionReporter {
    static final String TAG = MopubImpressionReporter.class.getSimpleName();
    private Context mContext = null;

    public MopubImpressionReporter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Null data is ignored silently.
     */
    public void reportData(RPImpressionData data) {
        if (data != null) {
            this.taskRequest(data);
        }
    }

    /**
     * The listener only logs the outcome; a failed URL is not retried.
     */
    private void reportImpression(final RPImpressionData data, final String requestURL) {
        AdRequest request = new AdRequest(requestURL, AdFormat.NATIVE, data.adUnitId, mContext, new AdRequest.Listener() {
            @Override
            public void onSuccess(AdResponse response) {
                LogHelper.d(TAG, "Mopub Impression success to report requestURL: " + requestURL);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogHelper.d(TAG, "Mopub Impression fail to report requestURL: " + requestURL);
            }
        });
        Networking.getRequestQueue(mContext).add(request);
    }

    private void taskRequest(RPImpressionData data) {
        if (data != null && data.impressionTrackerUrl != null) {
            // Connectivity is checked once before the loop, so without network none of the URLs is
            // queued.
            if (!Utils.checkNetWork(mContext)) {
                LogHelper.d(TAG, "Mopub MopubImpressionReporter.taskRequest(), 上报MoPub展示无网络!");
                return;
            }
            JSONArray jsonURLArray = data.impressionTrackerUrl;
            // A JSONException while reading an entry ends the loop: URLs before it stay queued and
            // later ones are not sent. An empty array queues nothing.
            try {
                int jsonCount = jsonURLArray.length();
                for (int i = 0; i < jsonCount; i++) {
                    String requestURL = jsonURLArray.getString(i);
                    LogHelper.d(TAG, "Mopub Impression requestURL: " + requestURL);
                    reportImpression(data, requestURL);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogHelper.d(TAG, "Mopub MopubClickReporter.taskRequest(), 上报MoPub展示数据异常!");
        }

    }
}
