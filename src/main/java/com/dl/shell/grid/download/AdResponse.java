package com.dl.shell.grid.download;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad server's answer for one grid sid: {"datas": {"logId", "list": [ad, ...]}}; a cached
 * answer carries "cacheTag".
 */
public class AdResponse {
    public final String accessKey;
    public int sid;
    public String logId;
    public final List<AdData> ads = new ArrayList<AdData>();

    public AdResponse(String accessKey, JSONObject json) {
        this.accessKey = accessKey;
        JSONObject datas = json.optJSONObject("datas");
        if (datas == null) {
            return;
        }
        sid = json.optInt("sid", datas.optInt("sid"));
        logId = datas.optString("logId", null);
        String cacheTag = json.optString("cacheTag", null);
        JSONArray list = datas.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject ad = list.optJSONObject(i);
            if (ad != null) {
                ads.add(new AdData(ad, sid, logId, cacheTag));
            }
        }
    }
}
