/*
 * Applies server-provided JSON settings for hotwords and search engines by writing them into
 * SearchPrefs. Each public entry point ignores empty input, parses the string, and validates every
 * name against SearchEngineNames before storing it. Names are normalized by capitalizeName, so
 * "YAHOO" and "yahoo" are both stored as "Yahoo". A JSONException stops processing silently, and
 * any preferences written before the failing element stay written.
 */
package com.duapps.search.internal.engine;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.duapps.search.internal.utils.SearchPrefs;

public class SearchEngineConfig {
    /**
     * JSON keys for the engine config: "engines" holds name and url pairs, and "switch" holds
     * default and disable settings.
     */
    private static String keyEngines = "engines";
    private static String keyName = "name";
    private static String keyUrl = "url";
    private static String keySwitch = "switch";
    private static String keyDefault = "default";
    private static String keyDisable = "disable";

    /**
     * JSON keys for the hotword config: the objects in the "hotwords" array carry "hwchannel" and
     * "myself".
     */
    private static String keyHotwords = "hotwords";
    private static String keyHwChannel = "hwchannel";
    private static String keyMyself = "myself";

    public static void applyHotwordConfig(Context context, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        SearchEngineConfig.applyHotwords(context, data);
    }

    /**
     * Each object in the array writes the same two preferences, so when there are several, the
     * last valid value wins. Example: {"hotwords":[{"hwchannel":"yahoo","myself":"bing"}]} stores
     * hotword channel "Yahoo" and myself channel "Bing".
     */
    private static void applyHotwords(Context context, String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray jsonHotwords = json.optJSONArray(keyHotwords);
            if (jsonHotwords != null) {
                int count = jsonHotwords.length();
                for (int i = 0; i < count; i++) {
                    // Throws JSONException if an element is not an object, which ends the loop
                    // through the catch below.
                    JSONObject jsonObj = jsonHotwords.getJSONObject(i);
                    String hotwdChannel = jsonObj.optString(keyHwChannel);
                    if (!TextUtils.isEmpty(hotwdChannel)
                            && SearchEngineConfig.isChannelName(hotwdChannel)) {
                        SearchPrefs.setHotwordChannel(context,
                                SearchEngineConfig.capitalizeName(hotwdChannel));
                    }

                    // The "myself" value is validated against engine names, not channel names.
                    String myself = jsonObj.optString(keyMyself);
                    if (!TextUtils.isEmpty(myself) && SearchEngineConfig.isEngineName(myself)) {
                        SearchPrefs.setMyselfChannel(context,
                                SearchEngineConfig.capitalizeName(myself));
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    public static void applyEngineConfig(Context context, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        SearchEngineConfig.applyEngines(context, data);
    }

    /**
     * Processes "engines" and then "switch". A parse error in the first array means the switch
     * settings are not applied at all.
     */
    private static void applyEngines(Context context, String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray jsonEngines = json.optJSONArray(keyEngines);
            if (jsonEngines != null) {
                int count = jsonEngines.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObj = jsonEngines.getJSONObject(i);
                    String name = jsonObj.optString(keyName);
                    String url = jsonObj.optString(keyUrl);
                    // An entry needs a valid engine name and a non-empty url; otherwise it is
                    // skipped and the stored URL for that engine is left as it was.
                    if (!TextUtils.isEmpty(name) && SearchEngineConfig.isEngineName(name)
                            && !TextUtils.isEmpty(url)) {
                        SearchPrefs.setSearchUrl(context,
                                SearchEngineConfig.capitalizeName(name), url);
                    }
                }
            }

            JSONArray jsonSwitches = json.optJSONArray(keySwitch);
            if (jsonSwitches != null) {
                int count = jsonSwitches.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObj = jsonSwitches.getJSONObject(i);
                    String defaultName = jsonObj.optString(keyDefault);
                    if (!TextUtils.isEmpty(defaultName)
                            && SearchEngineConfig.isEngineName(defaultName)) {
                        SearchPrefs
                                .setDefaultEngineName(context,
                                        SearchEngineConfig.capitalizeName(defaultName));
                    }

                    // Off flags are touched only when "disable" is present. A missing key leaves
                    // the current enabled and disabled state alone.
                    JSONArray disabledEngines = jsonObj.optJSONArray(keyDisable);
                    // A list with as many entries as there are engine names (three or more) is
                    // ignored completely.
                    if (disabledEngines != null
                            && disabledEngines.length() < SearchEngineNames.engineNames.length) {
                        // All engines are first re-enabled, so the stored state matches this list
                        // exactly. Example: ["bing"] leaves Default and Yahoo on and Bing off, and
                        // [] turns every engine back on.
                        for (int j = 0; j < SearchEngineNames.engineNames.length; j++) {
                            SearchPrefs.setOffChannel(context, SearchEngineNames.engineNames[j],
                                    false);
                        }

                        if (disabledEngines.length() > 0) {
                            for (int j = 0; j < disabledEngines.length(); j++) {
                                // optString gives "" for a missing value, and capitalizeName keeps
                                // it "", which then fails isEngineName and is skipped.
                                String dName = SearchEngineConfig.capitalizeName(disabledEngines
                                        .optString(j));
                                if (SearchEngineConfig.isEngineName(dName)) {
                                    SearchPrefs.setOffChannel(context, dName, true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Case-insensitive in effect, because the input is capitalized before the exact-match lookup.
     */
    private static boolean isEngineName(String engineName) {
        return Arrays.asList(SearchEngineNames.engineNames).contains(
                SearchEngineConfig.capitalizeName(engineName));
    }

    private static boolean isChannelName(String channelName) {
        return Arrays.asList(SearchEngineNames.channelNames).contains(
                SearchEngineConfig.capitalizeName(channelName));
    }

    /**
     * Turns "bING" into "Bing". A null or empty input gives "". toUpperCase and toLowerCase use
     * the default locale here.
     */
    private static String capitalizeName(String name) {
        String capitalizeName = "";
        if (!TextUtils.isEmpty(name)) {
            capitalizeName = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        }
        return capitalizeName;
    }
}
