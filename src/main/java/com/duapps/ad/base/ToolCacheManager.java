package com.duapps.ad.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.stats.ToolDataWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches pages of ads from the ad server (download ads and brand ads) on the SDK's threads, and
 * keeps the time of the last valid click on each ad's package.
 */
public class ToolCacheManager {
    private static final String TAG = "ToolCacheManager";
    /** The ad server; the ad configuration's "adServer" replaces it. */
    private static final String DEFAULT_SERVER = "http://api.adsdk.example";
    private static final String PATH_DL = "/adunion/slot/getDlAd";
    private static final String PATH_BRAND = "/adunion/slot/getBrandAd";
    private static final String PREFS_CLICK = "_toolbox_click_time";
    private static ToolCacheManager sInstance;

    private final Context mContext;
    private volatile String mServer = DEFAULT_SERVER;

    private ToolCacheManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ToolCacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToolCacheManager(context);
        }
        return sInstance;
    }

    void setServer(String server) {
        mServer = server;
    }

    /** The ad server's address (the cross-promotion grid pulls its ads from it too). */
    public String getServer() {
        return mServer;
    }

    /** Download ads of the sid: page pn of ps ads. */
    public void getNativeOfferWall(int sid, int pn, ToolboxRestCallback<AdModel> callback, int ps) {
        request(PATH_DL, "online", sid, pn, ps, callback);
    }

    /** Brand ads of the sid: page pn of n ads. */
    public void getCMBrandNativeWall(int sid, int pn, ToolboxRestCallback<AdModel> callback, int n) {
        request(PATH_BRAND, "cmbrand", sid, pn, n, callback);
    }

    private void request(String path, final String sType, final int sid, int pn, int ps,
                         final ToolboxRestCallback<AdModel> callback) {
        callback.onStart();
        final Uri.Builder uri = Uri.parse(mServer + path).buildUpon()
                .appendQueryParameter("sid", String.valueOf(sid))
                .appendQueryParameter("pn", String.valueOf(pn))
                .appendQueryParameter("ps", String.valueOf(ps));
        String license = ToolboxLicenseManager.getInstance(mContext).getLicense();
        if (license != null) {
            uri.appendQueryParameter("license", license);
        }
        ToolboxThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ToolboxRequestHelper.get(new URL(uri.build().toString()),
                            new ToolboxRequestHelper.RestCallBack<ToolboxRequestHelper.JsonResponse>() {
                                @Override
                                public void onSuccess(int statusCode, ToolboxRequestHelper.JsonResponse content) {
                                    if (statusCode != HttpURLConnection.HTTP_OK || content.response == null) {
                                        callback.onSuccess(statusCode, null);
                                        return;
                                    }
                                    callback.onSuccess(statusCode, parse(content.response, sid, sType));
                                }

                                @Override
                                public void onFail(int statusCode, String content) {
                                    callback.onFail(statusCode, content);
                                }
                            }, 0);
                } catch (java.net.MalformedURLException e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /** {"datas": {"pn", "ps", "total", "logId", "list": [ad, ...]}} */
    static AdModel parse(JSONObject response, int sid, String sType) {
        AdModel model = new AdModel();
        JSONObject datas = response.optJSONObject("datas");
        if (datas == null) {
            return model;
        }
        model.pn = datas.optInt("pn");
        model.ps = datas.optInt("ps");
        model.total = datas.optInt("total");
        String logId = datas.optString("logId", null);
        JSONArray list = datas.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject ad = list.optJSONObject(i);
            if (ad != null) {
                model.list.add(AdData.fromJson(ad, sid, sType, logId));
            }
        }
        return model;
    }

    /** Stamps the current time as the last valid click on the ad's package. */
    public void updateOrInsertValidClickTime(ToolDataWrapper wrapper) {
        String pkg = wrapper.getPkgName();
        if (pkg == null) {
            return;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_CLICK, Context.MODE_PRIVATE);
        prefs.edit().putLong(pkg, System.currentTimeMillis()).apply();
    }
}
