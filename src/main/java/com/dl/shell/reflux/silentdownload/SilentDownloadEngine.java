package com.dl.shell.reflux.silentdownload;

import android.text.TextUtils;

import com.daldato.datapipe.client.DataPipe;
import com.dl.shell.reflux.RefluxPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The apps to download silently, from the cloud config (DataPipe category "reflux"):
 * {"apps": [{"pkg", "url", "icon"}, ...], "scenes": {"scene_createshortcut": true}}.
 */
public class SilentDownloadEngine {
    public static final String CATEGORY = "reflux";
    private static final SilentDownloadEngine INSTANCE = new SilentDownloadEngine();

    public static SilentDownloadEngine getInstance() {
        return INSTANCE;
    }

    public List<SilentDownloadAppInfo> getAppInfos() {
        List<SilentDownloadAppInfo> infos = new ArrayList<SilentDownloadAppInfo>();
        String content = DataPipe.getContent(CATEGORY);
        if (TextUtils.isEmpty(content)) {
            return infos;
        }
        try {
            JSONObject config = new JSONObject(content);
            JSONObject scenes = config.optJSONObject("scenes");
            for (Iterator<String> it = scenes == null ? null : scenes.keys(); it != null && it.hasNext(); ) {
                String scene = it.next();
                RefluxPrefs.setSceneSwitch(DataPipe.getContext(), scene, scenes.getBoolean(scene));
            }
            JSONArray apps = config.optJSONArray("apps");
            for (int i = 0; apps != null && i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                if (!TextUtils.isEmpty(app.optString("pkg")) && !TextUtils.isEmpty(app.optString("url"))) {
                    infos.add(new SilentDownloadAppInfo(app.getString("pkg"), app.getString("url"), app.optString("icon", null)));
                }
            }
        } catch (JSONException e) {
            infos.clear();
        }
        return infos;
    }
}
