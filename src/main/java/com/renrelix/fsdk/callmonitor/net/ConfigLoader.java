/*
 * Schedules the background config fetch and supplies the URL and default body it uses. fetchConfig
 * queues a ConfigFetchTask through CallTypeHelper only when an app context exists and the helper
 * reports ready. getConfigUrl checks the same realSourceAvailable flag as the task, so the URL and
 * the way it is requested always match.
 */
package com.renrelix.fsdk.callmonitor.net;

import com.renrelix.fsdk.reflect.DuAdReflector;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.init.UrlParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoader {
    /** The system property that points the config fetch at another server (scheme, host and port). */
    public static final String SERVER_PROPERTY = "com.renrelix.fsdk.configServer";
    /**
     * Shared requester; it stays null until ConfigFetchTask creates it on its first non-flag
     * fetch.
     */
    static ConfigRequester client;

	public static void fetchConfig() {
        if (AppContext.getContext() != null && CallTypeHelper.isReady()) {
            CallTypeHelper.execute(new ConfigFetchTask());
        }
    }

    /**
     * Returns a JSON object with pkg_utime and conf_utime both 0. It returns null only if building
     * the object throws.
     */
    static String buildDefaultBody() {
        String body = null;
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("pkg_utime", 0);
            jsonBody.put("conf_utime", 0);
            body = jsonBody.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Returns null without an app context. With the flag set, the URL is the SERVER_PROPERTY value
     * (or its default), a fixed path, and UrlParams' parameters appended with no separator.
     * Without the flag it is a fixed URL.
     */
    static String getConfigUrl() {
        String configUrl = null;
        if (AppContext.getContext() != null) {
            StringBuilder url = new StringBuilder();
            if (DuAdReflector.getInstance().realSourceAvailable) {
                url.append(System.getProperty(SERVER_PROPERTY, "https://api.sdk.example")).append("/adunion/slot/fetchConfig").append(UrlParams.getParams());
                configUrl = url.toString();
            } else {
                configUrl = "https://common.sdk.example/appLock/getConf";
            }
        }
        return configUrl;
    }
}
