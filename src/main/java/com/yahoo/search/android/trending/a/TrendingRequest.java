package com.yahoo.search.android.trending.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

import com.yahoo.search.android.trending.settings.TrendingViewSettings;
import com.yahoo.search.android.trending.util.TrendingUtils;

/**
 *
 * This class fetches trending data from the trending endpoint.
 */
public class TrendingRequest implements Runnable {

    /**
     * System property that, when set, replaces the trending endpoint (e.g. with a server on this machine).
     */
    public static final String ENDPOINT_PROPERTY = "com.yahoo.search.android.trending.endpoint";

    /**
     * Context of the application.
     */

    private Context context;

    /**
     * Callback to send data back.
     */
    private final TrendingCallback callback;

    /**
     * SDK configuration data.
     */
    private final TrendingViewSettings settings;

    /**
     * Constructor for TrendingCommand
     *
     * @param config   - configuration object
     * @param context  - Context of the Application where SDK is used
     * @param callback - callback to get the response
     */
    public TrendingRequest(TrendingViewSettings config, Context context,
                     TrendingCallback callback) {
        this.settings = config;
        this.context = context;
        this.callback = callback;

    }


    @Override
    public void run() {
        // Moves the current Thread into the background
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        HttpURLConnection connection = null;
        try {
            final URL url = new URL(buildUrl().toString());

            if (com.yahoo.search.android.trending.LogFlag.ENABLED) {
                Log.d("TrendingCommand", "TN url - " + url);
            }

            connection = (HttpURLConnection) url.openConnection();

            final int responseCode = connection.getResponseCode();

            switch (responseCode) {
                case HttpsURLConnection.HTTP_OK:

                    com.yahoo.search.android.trending.model.TrendingResponse parsedData = com.yahoo.search.android.trending.a.TrendingResponseParser
                            .parse(TrendingUtils.readStream(connection.getInputStream()));

                    callback.onSuccess(parsedData);
                    break;
                case HttpsURLConnection.HTTP_NOT_FOUND:
                    callback.onError(100, "404 from Trending Endpoint");
                    break;

                default:
                    callback.onError(100, "Unhandled response" +
                            " code - " + connection.getResponseCode());

                    break;
            }
        } catch (final JSONException exception) {
            callback.onError(200, "Exception parsing JSON");
        } catch (final Exception exception) {
            callback.onError(100, "Error connecting to server. " +
                    "Please try later.");
            Log.e("TrendingCommand", "Trending command Exception - ");
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    /**
     * Builds api url.
     *
     * @return url
     */
    private Uri buildUrl() {

        Uri.Builder builder = Uri.parse(System.getProperty(ENDPOINT_PROPERTY, "https://syndication.site.yahoo.net/sapps/api/v1")).buildUpon();
        builder.appendQueryParameter("category", settings.getCategory());
        builder = TrendingUtils.appendQueryParams(context, builder, settings);
        return builder.build();

    }


}
