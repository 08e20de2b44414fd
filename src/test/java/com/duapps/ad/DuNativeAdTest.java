package com.duapps.ad;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldato.dxservice.core.StatsClient;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.entity.strategy.NativeAd;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ads.AdInventory;
import standin.ads.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DuNativeAdTest {
    private Application app;

    /** What a DuNativeAd reported. */
    static class Recorder extends DuAdListener {
        final List<String> calls = new ArrayList<String>();
        AdError error;

        @Override
        public void onAdLoaded(DuNativeAd ad) {
            calls.add("loaded");
        }

        @Override
        public void onError(DuNativeAd ad, AdError error) {
            this.error = error;
            calls.add("error");
        }

        @Override
        public void onClick(DuNativeAd ad) {
            calls.add("click");
        }
    }

    @Before
    public void setUp() throws Exception {
        app = MemoryBoosterApp.getInstance();
        ads("admob", "AdMob ad");
        ads("mopub", "MoPub ad");
        ads("ogury");
    }

    private void ads(String network, String... titles) throws Exception {
        JSONArray list = new JSONArray();
        for (String title : titles) {
            list.put(new JSONObject().put("title", title).put("body", title + " body")
                    .put("icon", "http://img.example/icon.png").put("cta", "Install")
                    .put("url", "http://www.example.com/" + network));
        }
        AdInventory.set(app, network, list);
    }

    /** Gives sid the channels in this order, with unit ids for AdMob and MoPub. */
    private void configure(int sid, String... priority) throws Exception {
        JSONObject slot = new JSONObject().put("pid", sid).put("priority", new JSONArray(priority))
                .put("admobb", new JSONArray().put("am-unit")).put("mopub", new JSONArray().put("mp-unit"));
        DuAdNetwork.init(app, new JSONObject().put("native", new JSONArray().put(slot)).toString());
    }

    private static void idleUntil(List<String> calls, int size) {
        for (int i = 0; i < 1000 && calls.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private DuNativeAd load(int sid, Recorder recorder) {
        DuNativeAd ad = new DuNativeAd(app, sid);
        ad.setMobulaAdListener(recorder);
        ad.load();
        idleUntil(recorder.calls, 1);
        return ad;
    }

    @Test
    public void loadDeliversTheAdOfTheFirstChannelThatHasOne() throws Exception {
        // Ogury has no ad and fails; MoPub comes before AdMob, both have one.
        configure(3001, "ogury", "mopub", "admobb");
        Recorder recorder = new Recorder();
        DuNativeAd ad = load(3001, recorder);

        assertEquals("[loaded]", recorder.calls.toString());
        assertEquals("MoPub ad", ad.getTitle());
        assertEquals(5, ad.getAdChannelType());
    }

    @Test
    public void loadReportsNoFillWhenNoChannelHasAnAd() throws Exception {
        ads("admob");
        ads("mopub");
        configure(3002, "ogury", "mopub", "admobb");
        Recorder recorder = new Recorder();
        DuNativeAd ad = load(3002, recorder);

        assertEquals("[error]", recorder.calls.toString());
        assertEquals(AdError.NO_FILL_ERROR_CODE, recorder.error.getErrorCode());
        assertNull(ad.getDuAdData());
    }

    @Test
    public void fillCachesAnAdThatAnotherInstanceTakes() throws Exception {
        configure(3003, "admobb");
        new DuNativeAd(app, 3003).fill();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        DuNativeAd other = new DuNativeAd(app, 3003);
        assertEquals(1, other.getTotal());
        NativeAd cached = other.getCacheAd();
        assertNotNull(cached);
        assertEquals(11, cached.getAdChannelType());
        assertEquals(0, other.getTotal());
    }

    @Test
    public void aClickIsReportedAndReachesTheListener() throws Exception {
        configure(3004, "mopub");
        Recorder recorder = new Recorder();
        DuNativeAd ad = load(3004, recorder);
        FrameLayout card = new FrameLayout(app);
        TextView title = new TextView(app);
        card.addView(title);
        ad.registerViewForInteraction(card);
        int before = StatsClient.getInstance(app).getEvents().size();

        title.performClick();
        idleUntil(recorder.calls, 2);

        assertEquals("[loaded, click]", recorder.calls.toString());
        List<StatsClient.Event> events = StatsClient.getInstance(app).getEvents();
        StatsClient.Event click = null;
        for (StatsClient.Event e : events.subList(before, events.size())) {
            if ("mopub".equals(e.key) && String.valueOf(e.value).contains("\"key\":\"tctb\"")) {
                click = e;
            }
        }
        assertNotNull(events.toString(), click);
        assertTrue(String.valueOf(click.value).contains("\"sid\":3004"));
    }

    @Test
    public void aMoPubAdCanBeRegisteredAgainAfterItWasUnregistered() throws Exception {
        configure(3006, "mopub");
        Recorder recorder = new Recorder();
        DuNativeAd ad = load(3006, recorder);
        FrameLayout card = new FrameLayout(app);
        TextView title = new TextView(app);
        card.addView(title);
        ad.registerViewForInteraction(card);
        ad.getDuAdData().unregisterView();

        ad.registerViewForInteraction(card);
        title.performClick();
        idleUntil(recorder.calls, 2);

        assertEquals("[loaded, click]", recorder.calls.toString());
    }

    @Test
    public void theDownloadChannelTakesItsAdFromTheAdServer() throws Exception {
        AdInventory.set(app, "server", new JSONArray().put(new JSONObject().put("title", "Server ad")
                .put("body", "Every pit, every path").put("pkg", "com.example.app").put("url", "http://www.example.com/app")));
        AdServer server = AdServer.start(app, new JSONObject());
        try {
            JSONObject slot = new JSONObject().put("pid", 3005).put("priority", new JSONArray().put("dl"));
            DuAdNetwork.init(app, new JSONObject().put("adServer", server.getAddress())
                    .put("native", new JSONArray().put(slot)).toString());
            Recorder recorder = new Recorder();
            DuNativeAd ad = new DuNativeAd(app, 3005);
            ad.setMobulaAdListener(recorder);
            ad.load();
            for (int i = 0; i < 500 && recorder.calls.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }

            assertEquals("[loaded]", recorder.calls.toString());
            assertEquals("Server ad", ad.getTitle());
            assertEquals("Every pit, every path", ad.getShortDesc());
        } finally {
            server.stop();
        }
    }
}
