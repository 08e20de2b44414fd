/*
 * Fetches the SDK's remote config on a background thread and hands it to ConfigParser. The
 * realSourceAvailable flag chooses one of two paths. When it is set, the task sends a plain GET to
 * ConfigLoader's URL, reads the whole reply and passes it to parseResponse. Otherwise it builds a
 * parameter string from token, channel, module, device id and language, sends it through
 * ConfigRequester, and applies the conf.data object of a 200 reply. A 304 reply resets the stored
 * ad config instead. Every exception is printed and swallowed, so a failed fetch leaves the stored
 * config as it was.
 */
package com.renrelix.fsdk.callmonitor.net;

import android.text.TextUtils;

import com.renrelix.fsdk.reflect.DuAdReflector;
import com.renrelix.fsdk.callmonitor.support.DeviceInfo;
import com.renrelix.fsdk.callmonitor.support.RegionUtil;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.TokenUtil;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.init.UrlParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigFetchTask implements Runnable {
    public final void run() {
        try {
            String url;
            if (DuAdReflector.getInstance().realSourceAvailable) {
                url = ConfigLoader.getConfigUrl();
                // getConfigUrl returns null when there is no app context, and then nothing is
                // fetched.
                if (url == null || TextUtils.isEmpty(url)) {
                    return;
                }
                InputStream is = null;
                ByteArrayOutputStream out = null;
                try {
                    String result = null;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are 10 000 ms; a stalled server raises an exception that the
                    // Throwable handler below catches.
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(10000);
                    conn.setRequestMethod("GET");
                    // Any status other than 200 leaves result null, so nothing is parsed.
                    if (conn.getResponseCode() == 200) {
                        is = conn.getInputStream();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        out = bos;
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int len = is.read(buffer);
                            if (len == -1) {
                                break;
                            }
                            bos.write(buffer, 0, len);
                        }
                        bos.close();
                        // The bytes are decoded with the platform default charset.
                        result = new String(bos.toByteArray());
                    }
                    if (result != null && !TextUtils.isEmpty(result)) {
                        // Malformed JSON throws here; the Throwable handler below prints it and
                        // still closes both streams.
                        ConfigParser.parseResponse(new JSONObject(result));
                    }
                    // This is the close on the success path; the catch branch closes the same
                    // streams in its finally block.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (out != null) {
                            out.close();
                            return;
                        }
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Throwable th) {
                    try {
                        th.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }
            } else {
                // The requester is created on the first fetch along this path and kept in
                // ConfigLoader's static field for later runs.
                if (ConfigLoader.client == null) {
                    AppContext.getContext();
                    ConfigLoader.client = new ConfigRequester();
                }
                StringBuilder param = new StringBuilder();
                param.append(UrlParams.getParams());
                // The '&' is added only after a non-empty UrlParams prefix, so the parameter
                // string never starts with a separator.
                if (param.length() != 0) {
                    param.append("&");
                }
                param.append("tk=").append(TokenUtil.getToken(AppContext.getContext()));
                String lc = RegionUtil.getChannel(AppContext.getContext());
                // A missing channel falls back to a fixed default name.
                if (lc == null || TextUtils.isEmpty(lc)) {
                    lc = "ducallersdk";
                }
                param.append("&lc=").append(lc);
                param.append("&");
                param.append("module=renrelix");
                param.append("&");
                param.append("DEVICE_ID=").append(DeviceInfo.getDeviceId());
                param.append("&");
                DeviceInfo.getInstance();
                param.append("lang=").append(DeviceInfo.getLanguage());
                // Sends the config URL, a JSON body with both update times at 0, and the parameter
                // string. A null result ends the task with nothing changed.
                HttpResult httpResult = ConfigRequester.request(ConfigLoader.getConfigUrl(), ConfigLoader.buildDefaultBody(), param.toString());
                if (httpResult == null) {
                    return;
                }
                new StringBuilder("request response code:").append(httpResult.statusCode);
                // Statuses other than 200 and 304 are ignored.
                if (200 != httpResult.statusCode) {
                    // An unchanged config (304) resets the stored ad config to its defaults
                    if (304 == httpResult.statusCode) {
                        SdkConfig.getInstance();
                        SdkConfig.saveAdConfig(false, 0, 0, 0, 0, false, false, false, "A", 0, 3);
                    }
                } else if (TextUtils.isEmpty(httpResult.body)) {
                } else {
                    new StringBuilder("request result:").append(httpResult.body);
                    try {
                        // Only the object at conf.data is applied. Text that is not JSON, or a
                        // reply that lacks either key, leaves the stored config unchanged.
                        JSONObject jsonObject = new JSONObject(httpResult.body.toString());
                        JSONObject conf = jsonObject.optJSONObject("conf");
                        if (conf != null) {
                            new StringBuilder("conf:").append(conf);
                            JSONObject json = conf.optJSONObject("data");
                            if (json != null) {
                                new StringBuilder("json : ").append(json);
                                ConfigParser.applyConfig(json);
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
