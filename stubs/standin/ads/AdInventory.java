/*
 * Stand-in part shared by the ad network stand-ins (Facebook Audience Network, AdMob, MoPub,
 * Ogury Presage) and the ad server stand-in: the small local inventory of ads they fill from.
 * The setting is the SharedPreferences file "stand_in_ads": under each network's name ("facebook",
 * "admob", "mopub", "ogury", "server") a JSON array of ads, each
 * {"title", "body", "icon", "image", "cta", "url", "pkg"} (AdMob native ads also "video"). No
 * entry or an empty array: no fill.
 */
package standin.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class AdInventory {
    public static final String PREFS = "stand_in_ads";

    /** Next position in each network's list; ads are handed out in turn. */
    private static final Map<String, Integer> sNext = new HashMap<String, Integer>();

    private AdInventory() {
    }

    /** Sets a network's ads (the setting); null or an empty array empties it. */
    public static void set(Context context, String network, JSONArray ads) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (ads == null) {
            editor.remove(network);
        } else {
            editor.putString(network, ads.toString());
        }
        editor.commit();
    }

    /** The network's ads, or an empty array. */
    public static JSONArray all(Context context, String network) {
        try {
            return new JSONArray(prefs(context).getString(network, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** The network's next ad in turn, or null when it has none (no fill). */
    public static synchronized JSONObject next(Context context, String network) {
        JSONArray ads = all(context, network);
        if (ads.length() == 0) {
            return null;
        }
        Integer i = sNext.get(network);
        int index = (i == null ? 0 : i) % ads.length();
        sNext.put(network, index + 1);
        return ads.optJSONObject(index);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
