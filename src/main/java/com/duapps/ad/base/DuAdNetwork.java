package com.duapps.ad.base;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the ad SDK. init takes the app's ad configuration, a JSON object:
 * <pre>
 * {"license": "...", "adServer": "http://host:port",
 *  "native": [{"pid": sid, "priority": ["mopubb", "admobb", ...],
 *              "admobb": [unit ids], "admobis": [...], "mopubb": [...], "mopub": [...]}]}
 * </pre>
 * Each sid's priority goes to SharedPrefsUtils, its unit ids and the license to
 * ToolboxLicenseManager, the ad server's address to ToolCacheManager.
 */
public class DuAdNetwork {
    private static final String TAG = "DuAdNetwork";
    private static DuAdNetwork sInstance;
    private static String sReferrer;

    private final Context mContext;

    private DuAdNetwork(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized void init(Context context, String config) {
        if (sInstance == null) {
            sInstance = new DuAdNetwork(context);
        }
        sInstance.applyConfig(config);
    }

    public static DuAdNetwork getInstance() {
        return sInstance;
    }

    /** The install referrer, once the app has received one. */
    public static String getReferrer() {
        return sReferrer;
    }

    private void applyConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            ToolboxLicenseManager license = ToolboxLicenseManager.getInstance(mContext);
            license.setLicense(json.optString("license", null));
            String server = json.optString("adServer", null);
            if (!TextUtils.isEmpty(server)) {
                ToolCacheManager.getInstance(mContext).setServer(server);
            }
            JSONArray slots = json.optJSONArray("native");
            for (int i = 0; slots != null && i < slots.length(); i++) {
                JSONObject slot = slots.getJSONObject(i);
                int sid = slot.getInt("pid");
                JSONArray priority = slot.optJSONArray("priority");
                if (priority != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < priority.length(); j++) {
                        if (j > 0) {
                            sb.append('#');
                        }
                        sb.append(priority.getString(j));
                    }
                    SharedPrefsUtils.getInstance(mContext).setPriority(sid, sb.toString());
                }
                license.setIds(sid, slot);
            }
        } catch (JSONException e) {
            LogHelper.e(TAG, "bad ad configuration", e);
        }
    }
}
