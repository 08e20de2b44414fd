package com.duapps.ad.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.duapps.ad.entity.AdData;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves ads' click URLs ahead of the click, following redirects until a Google Play link, and
 * tells the result by a local broadcast "action_notify_preparse_cache_result" (extras "ad_id",
 * "parse_result_type" as in ParseResult). Each ad is parsed once.
 */
public class PreParseCacheParser {
    private static final String TAG = "PreParseCacheParser";
    public static final String ACTION_RESULT = "action_notify_preparse_cache_result";
    private static final int MAX_REDIRECTS = 10;
    private static final int TIMEOUT_MS = 15000;
    private static PreParseCacheParser sInstance;

    private final Context mContext;
    private final Map<Long, ParseResult> mResults = new ConcurrentHashMap<Long, ParseResult>();

    private PreParseCacheParser(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PreParseCacheParser getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreParseCacheParser(context);
        }
        return sInstance;
    }

    public void pushPreParseList(List<AdData> list) {
        for (final AdData data : list) {
            if (mResults.containsKey(data.id)) {
                continue;
            }
            mResults.put(data.id, new ParseResult());
            ToolboxThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ParseResult result = parse(data.playUrl);
                    mResults.put(data.id, result);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_RESULT)
                            .putExtra("ad_id", data.id).putExtra("parse_result_type", result.type));
                }
            });
        }
    }

    static ParseResult parse(String url) {
        ParseResult result = new ParseResult();
        result.type = 3;
        try {
            for (int i = 0; url != null && i <= MAX_REDIRECTS; i++) {
                if (url.startsWith("market://") || url.contains("play.google.com/store/apps/details")) {
                    result.type = 1;
                    result.url = url;
                    return result;
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                int code = conn.getResponseCode();
                String location = conn.getHeaderField("Location");
                conn.disconnect();
                if (code / 100 != 3 || location == null) {
                    result.type = code == HttpURLConnection.HTTP_OK ? 2 : 3;
                    result.url = url;
                    return result;
                }
                url = location.contains("://") ? location : new URL(new URL(url), location).toString();
            }
        } catch (Exception e) {
            LogHelper.d(TAG, "parse failed: " + url, e);
        }
        return result;
    }
}
