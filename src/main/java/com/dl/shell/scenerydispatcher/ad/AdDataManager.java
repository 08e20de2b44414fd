package com.dl.shell.scenerydispatcher.ad;

import android.content.Context;
import android.text.TextUtils;

import com.dl.shell.scenerydispatcher.ShellEnvironment;
import com.dl.shell.scenerydispatcher.log.SceneryPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scene dialogs' ad data per partner package, read from the cloud config that SceneryPrefs
 * keeps: [{"pkg", "content", "button", "image", "url"}, ...].
 */
public class AdDataManager {
    private static final AdDataManager INSTANCE = new AdDataManager();

    public static AdDataManager getInstance() {
        return INSTANCE;
    }

    /** The ad data of pkg, or null when the config has none. */
    public AdData getAdData(String pkg) {
        Context context = ShellEnvironment.getContext();
        String json = context == null ? null : SceneryPrefs.getCloudAddata(context);
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            JSONArray list = new JSONArray(json);
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (pkg.equals(item.optString("pkg"))) {
                    AdData data = new AdData();
                    data.pkgName = pkg;
                    data.contentText = item.optString("content");
                    data.buttonText = item.optString("button");
                    data.imageUrl = item.optString("image", null);
                    data.actionUrl = item.optString("url", "usedefault");
                    return data;
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }
}
