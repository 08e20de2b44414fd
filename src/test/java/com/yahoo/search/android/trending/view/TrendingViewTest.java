package com.yahoo.search.android.trending.view;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.DuAdNetwork;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.yahoo.search.android.trending.a.TrendingRequest;
import com.yahoo.search.android.trending.settings.Builder;
import com.yahoo.syndication.TrendingServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrendingViewTest {

    private TrendingServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the one callback a load gives. */
    private static class Result implements TrendingViewListener {
        ArrayList<TextView> terms;
        String error;

        @Override
        public void onTrendingViewReady(ArrayList<TextView> terms) {
            this.terms = terms;
        }

        @Override
        public void onTrendingViewError(int errorCode, String errorMessage) {
            error = errorCode + " " + errorMessage;
        }
    }

    @Before
    public void startServer() throws Exception {
        List<String[]> table = Arrays.asList(new String[]{"solar eclipse", "news"}, new String[]{"cup final", "sports"},
                new String[]{"phone deals", "commercial"}, new String[]{"election", "news"});
        server = TrendingServer.start(table);
        System.setProperty(TrendingRequest.ENDPOINT_PROPERTY, server.getEndpoint());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(TrendingRequest.ENDPOINT_PROPERTY);
    }

    private Result load(int count) throws InterruptedException {
        Result result = new Result();
        new TrendingView().load(app, result, new Builder("memorybooster", "default").setTermCount(count).build());
        for (int i = 0; i < 1000 && result.terms == null && result.error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static List<String> texts(List<TextView> views) {
        List<String> texts = new ArrayList<>();
        for (TextView v : views) {
            texts.add(v.getText().toString());
        }
        return texts;
    }

    @Test
    public void showsTheTermsTheServerSendsUpToTheTermCount() throws Exception {
        assertSame(app, MemoryBoosterApp.getInstance());
        Result result = load(3);

        assertNull(result.error);
        assertEquals(Arrays.asList("solar eclipse", "cup final", "phone deals"), texts(result.terms));
        // Only the commercial term carries the icon on the right.
        assertNull(result.terms.get(0).getCompoundDrawables()[2]);
        assertNotNull(result.terms.get(2).getCompoundDrawables()[2]);
        assertEquals(server.getEndpoint().replace("/sapps/api/v1", "/search?fr=memorybooster&p=cup+final"),
                ((TrendingTextView) result.terms.get(1)).getUrls()[0].getURL());
    }

    @Test
    public void callsTheErrorCallbackWhenTheRequestFails() throws Exception {
        System.setProperty(TrendingRequest.ENDPOINT_PROPERTY, server.getEndpoint() + "/missing");
        assertEquals("100 404 from Trending Endpoint", load(3).error);

        server.stop();
        System.setProperty(TrendingRequest.ENDPOINT_PROPERTY, server.getEndpoint());
        assertEquals("100 Error connecting to server. Please try later.", load(3).error);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("100 No Network connection", load(3).error);
    }

    @Test
    public void theBuzzChannelOfTheAdSdkShowsTheTerms() throws Exception {
        JSONObject slot = new JSONObject().put("pid", 3101).put("priority", new JSONArray().put("buzz"));
        DuAdNetwork.init(app, new JSONObject().put("native", new JSONArray().put(slot)).toString());
        final List<String> calls = new ArrayList<>();
        DuNativeAd ad = new DuNativeAd(app, 3101);
        ad.setMobulaAdListener(new DuAdListener() {
            @Override
            public void onAdLoaded(DuNativeAd loaded) {
                calls.add("loaded");
            }

            @Override
            public void onError(DuNativeAd failed, AdError error) {
                calls.add("error " + error.getErrorCode());
            }

            @Override
            public void onClick(DuNativeAd clicked) {
            }
        });
        ad.load();
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        assertEquals("[loaded]", calls.toString());
        @SuppressWarnings("unchecked")
        List<TextView> terms = (List<TextView>) ad.getDuAdData().getRealData();
        assertEquals("solar eclipse", terms.get(0).getText().toString());
    }
}
