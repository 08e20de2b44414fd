/*
 * Sends one HTTP POST per call and wraps the status code and body in an HttpResponse2. The
 * caller's query string is appended after '?'. The name/value pairs become a JSON object whose
 * UTF-8 bytes form the request body. A gzip-encoded response is unzipped before reading. The
 * result is null when no active network is reported or when any exception occurs, including
 * HttpURLConnection's IOException for statuses of 400 and above. As a result, callers only see
 * codes below 400.
 */
package com.daldato.lazyswipe.pull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.daldato.lazyswipe.util.DuSwipeLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A HttpPost Request client which used to request data from server,
 * NOTE: the request arguments is posted as a JSON string.
 *
 */
public class HttpPostClient {

    private Context context;
    public HttpPostClient(Context context) {
        this.context = context;
    }

    public HttpResponse2 post(String url, List<NameValuePair> nvps, String commonparams) {
        // encodeParams returns null if serialization fails, and postBytes then sends the request
        // with no body.
        return postBytes(url, encodeParams(nvps), commonparams);
    }

    public HttpResponse2 postBytes(String url, byte[] nvpsBytes, String commonparams) {
        DuSwipeLog.debug("DuSwipePostRequest", "url is :" + url);

        HttpResponse2 response = null;

        if (!isNetworkAvailable()) {
            DuSwipeLog.debug("DuSwipePostRequest", "network is disconnected!");
            return response;
        }

        StringBuilder resStrBuilder = new StringBuilder();
        int code = 0;
        PrintWriter pw = null;
        BufferedReader br = null;
        HttpURLConnection connection = null;
        try {
            // buildUrl always adds '?', so an empty query string still yields a URL ending in '?'.
            URL localURL = new URL(buildUrl(url, commonparams));
            connection = (HttpURLConnection) localURL.openConnection();
            configure(connection);
            connection.connect();

            // The body is written after connect(). getResponseCode then completes the exchange.
            if (nvpsBytes != null) {
                BufferedOutputStream mOut = new BufferedOutputStream(connection.getOutputStream());
                mOut.write(nvpsBytes);
                mOut.flush();
            }

            code = connection.getResponseCode();
            String encoding = connection.getContentEncoding();
            DuSwipeLog.debugFormat("DuSwipePostRequest", "reponse code: %s ; encoding: %s ", code, encoding);

            InputStream inputStream;
            // Gzip is detected by substring, so an encoding header such as "x-gzip" also takes the
            // GZIPInputStream path.
            if (null != encoding && encoding.indexOf("gzip") != -1) {
                inputStream = new GZIPInputStream(connection.getInputStream());
            } else {
                inputStream = connection.getInputStream();
            }

            // The reader uses the platform default charset, and readLine drops line breaks, so a
            // multi-line body arrives joined into one line.
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = br.readLine()) != null) {
                resStrBuilder.append(line);
            }

            String data = resStrBuilder.toString();
            DuSwipeLog.debug("DuSwipePostRequest", "reponse data:" + data);
            response = new HttpResponse2(code, data);
        } catch (Exception e) {
            response = null;
        } finally {
            // The connection is released in every path, and closing errors are ignored.
            if (null != connection) {
                connection.disconnect();
            }

            try {
                if (null != pw) {
                    pw.close();
                }

                if (null != br) {
                    br.close();
                }
            } catch (IOException e) {
            }
        }

        return response;
    }

    private byte[] encodeParams(List<NameValuePair> nvps) {
        byte[] params = null;
        try {
            String paramStr = toJson(nvps);
            DuSwipeLog.debug("DuSwipePostRequest","params is :" + paramStr);

            if (!TextUtils.isEmpty(paramStr)) {
                params = paramStr.getBytes("UTF-8");
            }

        } catch (JSONException | UnsupportedEncodingException e) {
        }

        return params;
    }

    private String buildUrl(String url, String commonParams) {
        StringBuilder urlBuilder = new StringBuilder();

        urlBuilder.append(url);
        urlBuilder.append("?");
        urlBuilder.append(commonParams);

        return urlBuilder.toString();
    }

    /**
     * Values are put as strings, and a repeated name overwrites the earlier value.
     */
    private String toJson(List<NameValuePair> nvps) throws JSONException {
        JSONObject params = new JSONObject();
        for (NameValuePair nvp : nvps) {
            params.put(nvp.getName(), nvp.getValue());
        }
        return params.toString();
    }

    private void configure(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
        connection.setRequestProperty("User-Agent", "example-user-agent");
        connection.setRequestProperty("accept", "*/*");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The connect timeout is 45 seconds and the read timeout is 30 seconds. A timeout surfaces
        // as an exception and therefore as a null response.
        connection.setConnectTimeout(45000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
    }

    /**
     * Whether the network is available
     *
     * @return whether the network is available
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return null != cm.getActiveNetworkInfo();
    }
}
