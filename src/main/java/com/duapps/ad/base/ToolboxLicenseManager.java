package com.duapps.ad.base;

import android.content.Context;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's license key for the ad server and the network unit ids of each sid, as the ad
 * configuration gave them.
 */
public class ToolboxLicenseManager {
    private static ToolboxLicenseManager sInstance;
    private final SparseArray<JSONObject> mSlots = new SparseArray<JSONObject>();
    private String mLicense;

    public static synchronized ToolboxLicenseManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToolboxLicenseManager();
        }
        return sInstance;
    }

    synchronized void setLicense(String license) {
        mLicense = license;
    }

    synchronized void setIds(int sid, JSONObject slot) {
        mSlots.put(sid, slot);
    }

    public synchronized String getLicense() {
        return mLicense;
    }

    public List<String> getAdmobBannerId(int sid) {
        return getIds(sid, "admobb");
    }

    public List<String> getAdmobInterstitialId(int sid) {
        return getIds(sid, "admobis");
    }

    public List<String> getMoPubBannerId(int sid) {
        return getIds(sid, "mopubb");
    }

    public List<String> getMoPubId(int sid) {
        return getIds(sid, "mopub");
    }

    private synchronized List<String> getIds(int sid, String channel) {
        JSONObject slot = mSlots.get(sid);
        JSONArray array = slot == null ? null : slot.optJSONArray(channel);
        if (array == null) {
            return Collections.emptyList();
        }
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return ids;
    }
}
