package com.dl.shell.grid.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.daldato.dxservice.core.StatsClient;
import com.duapps.ad.base.ToolCacheManager;
import com.dl.shell.grid.GridLibrary;
import com.dl.shell.grid.GridPreferences;
import com.dl.shell.grid.report.GridReporter;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The grid's ads per sid: pulled from the ad server's download-ad list (the ad SDK's server,
 * ToolCacheManager), cached in GridPreferences, and read back from that cache after a restart.
 */
public class AdRepository {
    private static final String PATH = "/adunion/slot/getDlAd";
    private static final int PAGE_SIZE = 20;
    private static final String CACHE_TAG = "cache";
    private static AdRepository instance;

    private final Map<Integer, SidData> sidData = new HashMap<Integer, SidData>();
    private final Map<Integer, AdLoader> loaders = new HashMap<Integer, AdLoader>();

    public static synchronized AdRepository getInstance() {
        if (instance == null) {
            instance = new AdRepository();
        }
        return instance;
    }

    public synchronized SidData getSidData(int sid) {
        SidData data = sidData.get(sid);
        if (data == null) {
            data = new SidData();
            Context context = GridLibrary.getAppContext();
            String cached = context == null ? null : GridPreferences.getCloudAdData(context, sid);
            if (!TextUtils.isEmpty(cached)) {
                try {
                    JSONObject json = new JSONObject(cached).put("cacheTag", CACHE_TAG);
                    data.ads = new AdResponse(StatsClient.getInstance(context).getAccessKey(), json).ads;
                } catch (JSONException e) {
                    SceneLog.verbose("SDKGrid", "cached ads of sid " + sid + " unreadable");
                }
            }
            sidData.put(sid, data);
        }
        return data;
    }

    public synchronized AdLoader getAdLoader(int sid) {
        AdLoader loader = loaders.get(sid);
        if (loader == null) {
            loader = new AdLoader(sid);
            loaders.put(sid, loader);
        }
        return loader;
    }

    synchronized void update(int sid, List<AdData> ads) {
        getSidData(sid).ads = ads;
    }

    /** The ads of one sid. */
    public static class SidData {
        List<AdData> ads = new ArrayList<AdData>();

        public List<AdData> getAdDataList() {
            return ads;
        }
    }

    /** Pulls the ads of one sid from the server, on the calling thread. */
    public static class AdLoader {
        private final int sid;

        AdLoader(int sid) {
            this.sid = sid;
        }

        public void refresh() {
            Context context = GridLibrary.getAppContext();
            if (context == null) {
                return;
            }
            long now = System.currentTimeMillis();
            GridPreferences.setLatestPullTime(context, sid, now);
            String url = Uri.parse(ToolCacheManager.getInstance(context).getServer() + PATH).buildUpon()
                    .appendQueryParameter("sid", String.valueOf(sid))
                    .appendQueryParameter("pn", "1")
                    .appendQueryParameter("ps", String.valueOf(PAGE_SIZE)).build().toString();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    GridPreferences.setPullFailTime(context, sid, now);
                    GridReporter.reportFailure(context, status, "sid " + sid);
                    return;
                }
                JSONObject json = new JSONObject(read(connection.getInputStream())).put("sid", sid);
                AdResponse response = new AdResponse(StatsClient.getInstance(context).getAccessKey(), json);
                GridPreferences.setCloudAdData(context, sid, json.toString());
                GridPreferences.setPullSuccessTime(context, sid, now);
                GridPreferences.setPullTime(context, sid, System.currentTimeMillis());
                getInstance().update(sid, response.ads);
            } catch (IOException | JSONException e) {
                GridPreferences.setPullFailTime(context, sid, now);
                GridReporter.reportFailure(context, -1, e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private static String read(InputStream in) throws IOException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        }
    }
}
