/*
 * Holds per-channel ad settings for one sid, parsed from a JSON string kept in local storage. The
 * stored object has a "config" field that is itself JSON text; its keys are channel names and its
 * values are each channel's settings. When nothing is stored or parsing fails, an empty config is
 * returned, and every getter then answers with fixed defaults.
 */
package com.duapps.ad.video.base;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.ad.video.internal.DuVideoAdSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoConfig {

    private static final String TAG = "VideoConfig";

    private int sid;
    /**
     * True only for configs built without settings; the getters then never consult the map.
     */
    private boolean empty = false;
    private Map<String,JSONObject> channelConfigMap = new HashMap<>();
    private List<String> channels = new LinkedList<>();

    private VideoConfig(int sid) {
        this.sid = sid;
        empty = true;
    }

    /**
     * Each key becomes a channel name. A value that is not an object is stored as null and reads
     * like a missing channel.
     */
    private VideoConfig(int sid, JSONObject channelCfgs){
        this.sid = sid;
        Iterator<String> iterator = channelCfgs.keys();
        while(iterator.hasNext()){
            String key = iterator.next();
            channels.add(key);
            channelConfigMap.put(key, channelCfgs.optJSONObject(key));
        }
    }

    public static VideoConfig fromLocalStroage(Context context, int sid) {
        try {
            // Any failure, including a missing or unparsable "config" field, is logged and yields
            // an empty config for the requested sid.
            String config = DuVideoAdSDK.getVideoConfig(context, sid);
            if (!TextUtils.isEmpty(config)) {
                JSONObject json = new JSONObject(config);
                return fromJson(json);
            }
        } catch (Exception e) {
            DuVideoAdSDK.log(TAG, e.getMessage());
        }
        return new VideoConfig(sid);
    }

    private static VideoConfig fromJson(JSONObject json) throws JSONException {
        // The sid comes from the stored JSON, not from the caller, and is 0 when absent.
        int sid = json.optInt("sid");
        String config = json.optString("config");
        JSONObject channelCfgs = new JSONObject(config);
        return new VideoConfig(sid, channelCfgs);
    }

    public static VideoConfig createDefault() {
        return new VideoConfig(-1);
    }

    public static boolean shouldDownloadInMobile() {
        return false;
    }

    public String getAppKey(String channel) {
        try {
            if (empty)
                return "";
            JSONObject channelCfg = this.channelConfigMap.get(channel);
            if(channelCfg != null){
                return channelCfg.optString("key");
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Defaults differ per getter. With an empty config, isIncentive and isForceWatching give true,
     * and isOnlyWifi and isImmersive give false. For a channel absent from a non-empty config,
     * isIncentive and isOnlyWifi give true and the others false.
     */
    public boolean isIncentive(String channel) {
        try {
            if (empty)
                return true;
            JSONObject channelCfg = this.channelConfigMap.get(channel);
            if(channelCfg != null){
                // Any incent value above 0 counts; 0, negatives and a missing key give false.
                return channelCfg.optInt("incent", 0) > 0? true:false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    public boolean isForceWatching(String channel) {
        try {
            if (empty)
                return true;
            JSONObject channelCfg = this.channelConfigMap.get(channel);
            if(channelCfg != null){
                return channelCfg.optInt("force", 0) > 0? true:false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isOnlyWifi(String channel){
        try {
            if (empty)
                return false;
            JSONObject channelCfg = this.channelConfigMap.get(channel);
            if(channelCfg != null){
                // Wi-Fi only unless connectEvi is exactly "all". A channel without the key counts
                // as "all", so a config holding only {"incent":1} gives false.
                return !"all".equals(channelCfg.optString("connectEvi", "all"));
            }
        } catch (Exception e) {
        }
        return true;
    }

    public boolean isImmersive(String channel) {
        try {
            if (empty)
                return false;
            JSONObject channelCfg = this.channelConfigMap.get(channel);
            if(channelCfg != null){
                return channelCfg.optInt("immersive", 0) > 0? true:false;
            }
        } catch (Exception e) {
        }
        return false;
    }

}
