/*
 * Sends a MoPub click tracker request for an RPClickData: the click tracker URL is wrapped in a
 * native-format AdRequest for the data's ad unit and added to MoPub's shared request queue, which
 * runs it asynchronously.
 */
package com.duapps.ad.mopub.action;

import android.content.Context;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;
import com.duapps.ad.mopub.model.RPClickData;
import com.mopub.common.AdFormat;
import com.mopub.network.AdRequest;
import com.mopub.network.AdResponse;
import com.mopub.network.Networking;
import com.mopub.volley.VolleyError;

public class MopubClickReporter {
    static final String TAG = MopubClickReporter.class.getSimpleName();
    private Context mContext = null;

    public MopubClickReporter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Null data is ignored silently; taskRequest repeats the null check.
     */
    public void reportData(RPClickData data) {
        if (data != null) {
            this.taskRequest(data);
        }
    }

    /**
     * Only logs when the data or its tracker URL is null or no network is available; otherwise the
     * request is sent once, and its listener only logs success or failure, with no retry.
     */
    private void taskRequest(final RPClickData data) {
        if (data != null && data.clickTrackerUrl != null) {
            if (!Utils.checkNetWork(mContext)) {
                LogHelper.d(TAG, "Mopub MopubClickReporter.taskRequest(), 上报MoPub点击无网络!");
                return;
            }
            LogHelper.d(TAG, "Mopub click requestURL: " + data.clickTrackerUrl);
            AdRequest request = new AdRequest(data.clickTrackerUrl, AdFormat.NATIVE, data.adUnitId, mContext, new AdRequest.Listener() {
                @Override
                public void onSuccess(AdResponse response) {
                    LogHelper.d(TAG, "Mopub click success to report requestURL: " + data.clickTrackerUrl);
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogHelper.d(TAG, "Mopub click fail to report requestURL: " + data.clickTrackerUrl);
                }
            });
            Networking.getRequestQueue(mContext).add(request);
        } else {
            LogHelper.d(TAG, "Mopub MopubClickReporter.taskRequest(), 上报MoPub点击数据异常!");
        }

    }

}
