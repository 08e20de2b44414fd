package com.duapps.ad.base;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * HTTP GET for the SDK's servers, with Last-Modified bookkeeping.
 */
public class ToolboxRequestHelper {
    private static final String TAG = "ToolboxRequestHelper";
    private static final int TIMEOUT_MS = 15000;
    private static final String HTTP_DATE = "EEE, dd MMM yyyy HH:mm:ss zzz";

    /** A JSON answer and its Last-Modified time (ms, 0 when absent). */
    public static class JsonResponse {
        public long lastModified;
        public JSONObject response;
    }

    public static abstract class RestCallBack<T> {
        public abstract void onSuccess(int statusCode, T content);

        public abstract void onFail(int statusCode, String content);
    }

    /**
     * GETs the URL on the calling thread. Any HTTP answer goes to onSuccess with its status code
     * and a JsonResponse (response null when the body is not a JSON object); an I/O failure goes
     * to onFail.
     *
     * @param lastModified sent as If-Modified-Since when positive
     */
    @SuppressWarnings("unchecked")
    public static void get(URL url, RestCallBack callBack, long lastModified) {
        try {
            HttpGet get = new HttpGet(url.toURI());
            if (lastModified > 0) {
                get.addHeader("If-Modified-Since", formatDate(lastModified));
            }
            HttpResponse response = newClient().execute(get);
            JsonResponse result = new JsonResponse();
            Header header = response.getFirstHeader("Last-Modified");
            if (header != null) {
                result.lastModified = parseDate(header.getValue());
            }
            String body = toJSONString(response);
            if (body != null && body.length() > 0) {
                try {
                    result.response = new JSONObject(body);
                } catch (JSONException e) {
                    LogHelper.d(TAG, "not a JSON object: " + url);
                }
            }
            callBack.onSuccess(response.getStatusLine().getStatusCode(), result);
        } catch (Exception e) {
            LogHelper.d(TAG, "request failed: " + url, e);
            callBack.onFail(-1, e.toString());
        }
    }

    /**
     * GETs the URL on the calling thread and returns the raw response.
     *
     * @param headers extra headers, may be null
     * @param gzip    whether to accept a gzip body
     */
    public static HttpResponse executeGetRequest(URL url, List<Header> headers, boolean gzip)
            throws IOException {
        HttpGet get;
        try {
            get = new HttpGet(url.toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        if (headers != null) {
            for (Header header : headers) {
                get.addHeader(header);
            }
        }
        if (gzip) {
            get.addHeader("Accept-Encoding", "gzip");
        }
        return newClient().execute(get);
    }

    /** The body as a UTF-8 string, or null without a body. */
    public static String toJSONString(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        return entity == null ? null : EntityUtils.toString(entity, "UTF-8");
    }

    private static org.apache.http.client.HttpClient newClient() {
        org.apache.http.client.config.RequestConfig config = org.apache.http.client.config.RequestConfig.custom()
                .setConnectTimeout(TIMEOUT_MS).setSocketTimeout(TIMEOUT_MS).build();
        HttpClientBuilder builder = HttpClientBuilder.create().setDefaultRequestConfig(config);
        try {
            return builder.build();
        } catch (LinkageError e) {
            // The platform's own org.apache.http classes hide httpclient's TLS socket factory:
            // plain HTTP, which the SDK's servers use, still works.
            return builder.setConnectionManager(new org.apache.http.impl.conn.PoolingHttpClientConnectionManager(
                    org.apache.http.config.RegistryBuilder.<org.apache.http.conn.socket.ConnectionSocketFactory>create()
                            .register("http", org.apache.http.conn.socket.PlainConnectionSocketFactory.getSocketFactory())
                            .build())).build();
        }
    }

    private static String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat(HTTP_DATE, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(time));
    }

    private static long parseDate(String value) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(HTTP_DATE, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(value).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
