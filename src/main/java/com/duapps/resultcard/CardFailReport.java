/*
 * Holds the page, position and error code of a card that could not be shown, and sends them as one
 * JSON event through ReportSender. CardFailReportBuilder fills the fields; reportFailure is then
 * called with the event tag and the scene.
 */
package com.duapps.resultcard;

import android.content.Context;

import com.duapps.utils.DebugLog;
import com.duapps.utils.ReportSender;
import com.duapps.scene.SceneManager2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cards展示失败上报
 */
public class CardFailReport {

    final String errorKey = "error";
    final String posKey = "pos";
    final String pageKey = "page";

    /**
     * Stays -1 until set; the builder only passes values above zero.
     */
    private int errorCode = -1;
    private int position;
    private PageType pageType;

    public CardFailReport() {
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    /**
     * 上报展示失败
     *
     * @param tag 上报Key
     */
    public void reportFailure(String tag, String scene) {
        // pageType must be set. A null value throws NullPointerException on the next line, and the
        // JSONException handler does not catch it.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(pageKey, pageType.getKey());
            jsonObject.put(posKey, position);
            jsonObject.put(errorKey, errorCode);
            jsonObject.put("scene", scene);
            Context sContext = SceneManager2.getAppContext();
            if (DebugLog.isEnabled()) {
                DebugLog.debug("ResultCard", "Card Fail Report  key: " + tag + " " + jsonObject.toString());
            }

            ReportSender sender = ReportSender.getInstance(sContext);
            sender.send(tag, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
