package com.fenvevo.emergency.download;

import org.json.JSONException;
import org.json.JSONObject;

/** The stored record of a download (NotifyItemStore), keyed by its id. */
public class DownloadTask {
    public String id;
    public String filePath;
    public int status;

    public String serialize() {
        try {
            return new JSONObject().put("id", id).put("path", filePath).put("status", status).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static DownloadTask deserialize(String value) {
        try {
            JSONObject json = new JSONObject(value);
            DownloadTask task = new DownloadTask();
            task.id = json.getString("id");
            task.filePath = json.optString("path", null);
            task.status = json.optInt("status");
            return task;
        } catch (JSONException e) {
            return null;
        }
    }
}
