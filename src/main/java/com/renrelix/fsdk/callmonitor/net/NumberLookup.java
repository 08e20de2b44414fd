/*
 * Sends number lookups and reports as HTTP GET requests that carry their whole query in the URL.
 * buildUrl joins a server base, the request's path, language, body, product id and SDK parameters.
 * httpGet fetches that URL and returns text only for status 200. lookupNumber decrypts the data
 * field of a successful reply into a PhoneNumberInfo, then lets a locally stored number type
 * override the server's type. reportCall and reportNumberAsync send reports and discard the reply.
 */
package com.renrelix.fsdk.callmonitor.net;

import android.text.TextUtils;

import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.Decryptor;
import com.renrelix.fsdk.callmonitor.support.DeviceInfo;
import com.renrelix.fsdk.callmonitor.support.HashUtil;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.init.UrlParams;
import com.renrelix.fsdk.provider.NumberInfoStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class NumberLookup {
    /** The system property that points the lookup at another server (scheme, host and port). */
    public static final String SERVER_PROPERTY = "com.renrelix.fsdk.lookupServer";

	public static PhoneNumberInfo lookupNumber(String number) throws IOException, JSONException {
        // An empty reply or a non-200 status gives null.
        String httpGet = httpGet(buildUrl(new LookupRequest(number)));
        if (TextUtils.isEmpty(httpGet)) {
            return null;
        }
        new SdkInitializer();
        JSONObject jsonObject = new JSONObject(httpGet);
        PhoneNumberInfo info = null;
        // A missing status or code throws JSONException to the caller; any code other than 0 gives
        // null.
        if (jsonObject.getJSONObject("status").getInt("code") == 0) {
            PhoneNumberInfo parsed = new PhoneNumberInfo();
            String data = jsonObject.optString("data");
            // The payload is decrypted with a key hashed from device values
            String params = String.format("%s%s%s", new Object[]{DeviceInfo.getProductId(),
                    DeviceInfo.getKeySalt(), DeviceInfo.getKeySeed()});
            String getKey = HashUtil.hash(params);
            // If the key hash is empty or decryption gives null, info stays null and null is
            // returned.
            if (!TextUtils.isEmpty(getKey)) {
                String str = Decryptor.decrypt(getKey, data);
                if (str != null) {
                    JSONObject result = new JSONObject(str);
                    // Reply fields map by name: title to name, tag to label, loc to location,
                    // carrier to serverInfo, and e164 to internationalNumber.
                    parsed.name = result.optString("title");
                    parsed.label = result.optString("tag");
                    parsed.location = result.optString("loc");
                    parsed.serverInfo = result.optString("carrier");
                    parsed.type = result.optInt("type");
                    parsed.internationalNumber = result.optString("e164");
                    new StringBuilder("formatnumber:").append(parsed.internationalNumber);
                    info = parsed;
                }
            }
        }
        if (info == null) {
            return info;
        }
        // A stored value of -1 keeps the server's type. Any other stored value replaces it, and a
        // stored 0 also clears the label. For example, server type 5 with tag "x" and stored 0
        // returns type 0 with an empty label.
        int numberType = NumberInfoStore.getNumberType(number);
        if (numberType == -1) {
            return info;
        }
        info.type = numberType;
        if (numberType != 0) {
            return info;
        }
        info.label = "";
        return info;
    }

    static String buildUrl(ApiRequest request) throws UnsupportedEncodingException {
        // The body from getBody is already encoded value by value, but language, product id and
        // sdkParams are appended unencoded. For example, the result is base +
        // /whosthat/sesdk?la=en&number=...&form=P&env=E.
        StringBuilder url = new StringBuilder(System.getProperty(SERVER_PROPERTY, "https://lookup.example"));
        url.append(request.getPath());
        url.append("?la=");
        DeviceInfo.getInstance();
        url.append(DeviceInfo.getLanguage());
        url.append("&").append(request.getBody());
        url.append("&form=").append(DeviceInfo.getProductId());
        url.append("&env=").append(UrlParams.sdkParams);
        return url.toString();
    }

    /**
     * Runs on the calling thread, unlike reportNumberAsync. Any failure is printed and swallowed.
     */
    public static void reportCall(CallMessage message, boolean answered) {
        try {
            httpGet(buildUrl(new CallReportRequest(message, answered)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportNumberAsync(String number, String e164, String tag, int type) {
        // The parameter order differs from ReportTask's constructor, which takes number, type,
        // e164, tag.
        CallTypeHelper.execute(new ReportTask(number, type, e164, tag));
    }

    /**
     * Returns null for an empty URL or any status other than 200. It uses 10 000 ms timeouts and
     * decodes with the default charset.
     */
    static String httpGet(String url) throws IOException {
        String result = null;
        if (url == null || TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == 200) {
            InputStream bis = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (true) {
                int len = bis.read(buf);
                if (len == -1) {
                    break;
                }
                bos.write(buf, 0, len);
            }
            bis.close();
            bos.close();
            result = new String(bos.toByteArray());
        }
        return result;
    }
}
