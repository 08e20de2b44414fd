package com.lemon.sweetcandy.strategy;

import android.content.Context;

import com.daldato.datapipe.client.DataPipe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lock screen's ad strategy, from the remote config of category {@link #CATEGORY}:
 * {"allow": true, "strategy": {"default": 1, "&lt;ad source type&gt;": 3}}. Without a config the
 * lock screen is allowed and every ad source gets strategy 0.
 */
public class AdStrategyResolver {
    public static final String CATEGORY = "sweetcandy_ad_strategy";

    private static JSONObject config() {
        String content = DataPipe.getContent(CATEGORY);
        if (content != null) {
            try {
                return new JSONObject(content);
            } catch (JSONException e) {
                // an unreadable config counts as none
            }
        }
        return new JSONObject();
    }

    public static boolean isAllowed(Context context) {
        return config().optBoolean("allow", true);
    }

    /** The strategy for ads of this source type (null: the default one). */
    public static int getStrategy(Context context, String adType) {
        JSONObject strategies = config().optJSONObject("strategy");
        if (strategies == null) {
            return 0;
        }
        int byDefault = strategies.optInt("default", 0);
        return adType == null ? byDefault : strategies.optInt(adType, byDefault);
    }
}
