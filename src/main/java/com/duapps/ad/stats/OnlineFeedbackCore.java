package com.duapps.ad.stats;

import android.content.Context;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.ToolboxRequestHelper;
import com.duapps.ad.base.ToolboxThreadPool;
import com.duapps.ad.entity.AdData;

import java.net.URL;
import java.util.List;

/**
 * Feeds shows and clicks of online ads back to their tracker URLs (impUrls, cUrls), with the
 * user id and time.
 */
public class OnlineFeedbackCore {
    private static final String TAG = "OnlineFeedbackCore";
    private static OnlineFeedbackCore sInstance;
    private final String mUid;

    private OnlineFeedbackCore(String uid) {
        mUid = uid;
    }

    public static synchronized OnlineFeedbackCore getInstance(Context context, String uid) {
        if (sInstance == null || !sInstance.mUid.equals(uid)) {
            sInstance = new OnlineFeedbackCore(uid);
        }
        return sInstance;
    }

    public void doHttpRequestFeedback(final OnlineFeedbackAction action, AdData data) {
        final List<String> urls = action.action == OnlineFeedbackAction.ACTION_CLICK ? data.cUrls : data.impUrls;
        if (urls == null || urls.isEmpty()) {
            return;
        }
        ToolboxThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    String sep = url.contains("?") ? "&" : "?";
                    try {
                        ToolboxRequestHelper.executeGetRequest(
                                new URL(url + sep + "uid=" + mUid + "&ts=" + action.timestamp), null, false);
                    } catch (Exception e) {
                        LogHelper.d(TAG, "feedback failed: " + url, e);
                    }
                }
            }
        });
    }
}
