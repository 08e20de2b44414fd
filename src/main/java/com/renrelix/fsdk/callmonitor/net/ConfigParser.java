/*
 * Turns server config JSON into a call to SdkConfig.saveAdConfig. parseResponse checks
 * responseHeader.status, then walks response.datas.list. For each entry whose sid equals this
 * app's pid, it parses the entry's config string and passes that string's Renrelix object to
 * applyConfig. applyConfig reads the counts, card flags, card type, waiting time and privacy
 * policy, and saves them marked as enabled.
 */
package com.renrelix.fsdk.callmonitor.net;

import android.text.TextUtils;

import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigParser {
	public static String parseResponse(JSONObject jsonObject) throws JSONException {
        JSONObject jsonResponseHeader = jsonObject.optJSONObject("responseHeader");
        if (jsonResponseHeader != null) {
            // A missing header skips this check. A header without status reads as 0, which fails
            // the 200 test and returns null.
            int status = jsonResponseHeader.optInt("status");
            // A 400 status resets the stored ad config to its defaults
            if (status == 400) {
                SdkConfig.getInstance();
                SdkConfig.saveAdConfig(false, 0, 0, 0, 0, false, false, false, "A", 0, 3);
            }
            if (status != 200) {
                return null;
            }
        }
        JSONObject jsonResponse = jsonObject.optJSONObject("response");
        if (jsonResponse == null) {
            return null;
        }
        JSONObject jsonDatas = jsonResponse.optJSONObject("datas");
        if (jsonDatas == null) {
            return null;
        }
        JSONArray jsonList = jsonDatas.optJSONArray("list");
        if (jsonList == null) {
            return null;
        }
        int len = jsonList.length();
        // Every matching entry is applied in list order, so when several share the pid, the last
        // non-null Renrelix object decides what stays saved.
        for (int i = 0; i < len; i++) {
            // An item that is not an object throws JSONException, which goes to the caller.
            JSONObject json = jsonList.getJSONObject(i);
            if (json != null) {
                new StringBuilder(" json ITEM ").append(json.toString());
                if (json.optInt("sid") == AppContext.getPid()) {
                    String config = json.optString("config");
                    if (config == null) {
                        return null;
                    }
                    // A config string that is not valid JSON throws here, and the exception goes
                    // to the caller.
                    json = new JSONObject(config);
                    new StringBuilder("server :: ").append(json);
                    applyConfig(json.optJSONObject("Renrelix"));
                }
            }
        }
        // Returns the whole input text after any matching entries are applied.
        return jsonObject.toString();
    }

    /**
     * Null input saves nothing. An object without adCount is still saved as enabled, with
     * defaults: counts 0, cards off, type A, waiting 0, privacy 3. With adCount present, missing
     * fields read as 0 or false, so {"adCount":2} saves 2,0,0,0,false,false,false,"A",0,0, with
     * privacy 0 rather than 3.
     */
    public static void applyConfig(JSONObject jsonObject) {
        int adCnt = 0;
        int spamCnt = 0;
        int strangeCnt = 0;
        int unkownCnt = 0;
        boolean showCardT1 = false;
        boolean showCardT2 = false;
        boolean showCardT3 = false;
        String cardType = "A";
        int waitingTime = 0;
        int privacyPolicy = 3;
        if (jsonObject != null) {
            if (jsonObject.has("adCount")) {
                adCnt = jsonObject.optInt("adCount", 0);
                showCardT1 = jsonObject.optBoolean("funcCardT1");
                showCardT2 = jsonObject.optBoolean("funcCardT2");
                showCardT3 = jsonObject.optBoolean("funcCardT3");
                JSONObject cnt = jsonObject.optJSONObject("categoryCount");
                if (cnt != null) {
                    spamCnt = cnt.optInt("spam");
                    strangeCnt = cnt.optInt("strange");
                    unkownCnt = cnt.optInt("unknown");
                }
                cardType = jsonObject.optString("cardType");
                if (TextUtils.isEmpty(cardType)) {
                    cardType = "A";
                }
                waitingTime = jsonObject.optInt("waitingTime");
                privacyPolicy = jsonObject.optInt("privacyPolicy");
            }
            SdkConfig.getInstance();
            // The first argument is true here, while the reset paths in ConfigParser and
            // ConfigFetchTask pass false.
            SdkConfig.saveAdConfig(true, adCnt, spamCnt, strangeCnt, unkownCnt, showCardT1, showCardT2, showCardT3, cardType, waitingTime, privacyPolicy);
            new StringBuilder("save :: true  count: ").append(adCnt).append(" ").append(showCardT1).append(" ").append(showCardT2).append(" ").append(cardType).append(" ").append(privacyPolicy);
        }
    }
}
