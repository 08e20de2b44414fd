package com.renrelix.fsdk.callmonitor.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the JSON body to the config URL with the query appended; the answer's status and body, or
 * null when the request fails.
 */
public final class ConfigRequester {
    public static HttpResult request(String url, String jsonBody, String query) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            String full = url + (query == null || query.length() == 0 ? "" : (url.contains("?") ? "&" : "?") + query);
            HttpURLConnection conn = (HttpURLConnection) new URL(full).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write((jsonBody == null ? "" : jsonBody).getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            String body = null;
            if (code == 200) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    bytes.write(buf, 0, len);
                }
                in.close();
                body = bytes.toString("UTF-8");
            }
            return new HttpResult(code, body);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
