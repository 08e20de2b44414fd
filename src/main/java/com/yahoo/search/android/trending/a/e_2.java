package com.yahoo.search.android.trending.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

/**
 *
 * This class fetches trending data from the trending endpoint.
 */
public class e_2 implements Runnable {

    /**
     * Context of the application.
     */

    private Context c;

    /**
     * Callback to send data back.
     */
    private final d_2 b;

    /**
     * SDK configuration data.
     */
    private final com.yahoo.search.android.trending.b.a_2 a;

    /**
     * Constructor for TrendingCommand
     *
     * @param config   - configuration object
     * @param context  - Context of the Application where SDK is used
     * @param callback - callback to get the response
     */
    public e_2(com.yahoo.search.android.trending.b.a_2 config, Context context,
                     d_2 callback) {
        this.a = config;
        this.c = context;
        this.b = callback;

    }


    @Override
    public void run() {
        // Moves the current Thread into the background
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        HttpsURLConnection connection = null;
        try {
            final URL url = new URL(a().toString());

            if (com.yahoo.search.android.trending.a_2.a) {
                Log.d("TrendingCommand", "TN url - " + url);
            }

            connection = (HttpsURLConnection) url.openConnection();

            final int responseCode = connection.getResponseCode();

            switch (responseCode) {
                case HttpsURLConnection.HTTP_OK:

                    com.yahoo.search.android.trending.model.b_2 parsedData = com.yahoo.search.android.trending.a.b_2
                            .a(com.yahoo.search.android.trending.c.a_2.a(connection.getInputStream()));

                    b.a(parsedData);
                    break;
                case HttpsURLConnection.HTTP_NOT_FOUND:
                    b.a(100, "404 from Trending Endpoint");
                    break;

                default:
                    b.a(100, "Unhandled response" +
                            " code - " + connection.getResponseCode());

                    break;
            }
        } catch (final JSONException exception) {
            b.a(200, "Exception parsing JSON");
        } catch (final Exception exception) {
            b.a(100, "Error connecting to server. " +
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
    private Uri a() {

        Uri.Builder builder = Uri.parse("https://syndication.site.yahoo.net/sapps/api/v1").buildUpon();
        builder.appendQueryParameter("category", a.b());
        builder = com.yahoo.search.android.trending.c.a_2.a(c, builder, a);
        return builder.build();

    }


}
