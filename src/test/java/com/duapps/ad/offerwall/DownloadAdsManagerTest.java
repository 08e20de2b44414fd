package com.duapps.ad.offerwall;

import android.app.Application;
import android.os.Looper;

import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.entity.AdData;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadAdsManagerTest {
    private Application app;
    private AdServer server;
    private final List<String> calls = new ArrayList<String>();
    private final AdsArrivalListener listener = new AdsArrivalListener() {
        @Override
        public void onAdsArrival(int channel) {
            calls.add("arrival " + channel);
        }

        @Override
        public void onAdsError(int channel) {
            calls.add("error " + channel);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = MemoryBoosterApp.getInstance();
        server = AdServer.start(app, new JSONObject());
        DuAdNetwork.init(app, new JSONObject().put("adServer", server.getAddress()).toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void ads(int count) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= count; i++) {
            list.put(new JSONObject().put("title", "Offer " + i).put("pkg", "com.example.offer" + i));
        }
        AdInventory.set(app, "server", list);
    }

    private void load(DownloadAdsManager manager, int pn) throws Exception {
        int before = calls.size();
        manager.loadAds(pn);
        for (int i = 0; i < 500 && calls.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void pagesArriveUntilTheLastOne() throws Exception {
        ads(13);
        DownloadAdsManager manager = new DownloadAdsManager(4001, app, listener);

        load(manager, 1);
        assertEquals("[arrival 0]", calls.toString());
        List<AdData> page = manager.getDLAds();
        assertEquals(10, page.size());
        assertEquals("Offer 1", page.get(0).name);
        assertTrue(manager.isLoadFinish());
        assertTrue(manager.canLoadMore());

        load(manager, 2);
        assertEquals(3, manager.getDLAds().size());
        assertEquals("Offer 11", manager.getDLAds().get(0).name);
        assertFalse(manager.canLoadMore());
    }

    @Test
    public void aServerErrorIsAnError() throws Exception {
        ads(3);
        DuAdNetwork.init(app, new JSONObject().put("adServer", server.getAddress() + "/none").toString());
        DownloadAdsManager manager = new DownloadAdsManager(4003, app, listener);

        load(manager, 1);
        assertEquals("[error 0]", calls.toString());
        assertFalse(manager.isLoadFinish());
    }

    @Test
    public void aServerErrorIsAnErrorForTheSecondManager() throws Exception {
        ads(3);
        DuAdNetwork.init(app, new JSONObject().put("adServer", server.getAddress() + "/none").toString());
        DownloadAdsManager2 manager = new DownloadAdsManager2(4004, app, listener);

        manager.loadAds(1);
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals("[error 0]", calls.toString());
        assertTrue(manager.getDLAds().isEmpty());
    }

    @Test
    public void anEmptyListIsAnError() throws Exception {
        ads(0);
        DownloadAdsManager manager = new DownloadAdsManager(4002, app, listener);

        load(manager, 1);
        assertEquals("[error 0]", calls.toString());
        assertFalse(manager.isLoadFinish());
        assertTrue(manager.getDLAds().isEmpty());
    }
}
