package com.duapps.ad.facebook;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldato.dxservice.core.StatsClient;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdInventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdFBWrapperTest {

    @Test
    public void aClickOnTheCardReachesTheListenerAndTheFacebookClickStats() throws Exception {
        Application app = MemoryBoosterApp.getInstance();
        AdInventory.set(app, "facebook", new JSONArray().put(new JSONObject().put("title", "FB ad")
                .put("body", "FB body").put("cta", "Install").put("url", "http://www.example.com/fb")));
        com.facebook.ads.NativeAd fbAd = new com.facebook.ads.NativeAd(app, "fb-pid");
        fbAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> calls = new ArrayList<String>();
        NativeAd ad = new NativeAdFBWrapper(app, 4001, "fb-pid", fbAd);
        ad.setMobulaAdListener(new DuAdDataCallBack() {
            @Override
            public void onAdLoaded(NativeAd ad) {
            }

            @Override
            public void onAdError(AdError error) {
            }

            @Override
            public void onAdClick() {
                calls.add("click");
            }

            @Override
            public void onAdDisplayed() {
                calls.add("displayed");
            }
        });
        FrameLayout card = new FrameLayout(app);
        TextView title = new TextView(app);
        card.addView(title);
        ad.registerViewForInteraction(card);
        int before = StatsClient.getInstance(app).getEvents().size();

        title.performClick();

        assertEquals("FB ad", ad.getAdTitle());
        assertEquals("[displayed, click]", calls.toString());
        List<StatsClient.Event> events = StatsClient.getInstance(app).getEvents();
        StatsClient.Event click = null;
        for (StatsClient.Event e : events.subList(before, events.size())) {
            if ("facebook".equals(e.key) && String.valueOf(e.value).contains("\"key\":\"tctc\"")) {
                click = e;
            }
        }
        assertNotNull(events.toString(), click);
        assertTrue(String.valueOf(click.value).contains("\"sid\":4001"));
        assertTrue(String.valueOf(click.value).contains("\"fbid\":\"fb-pid\""));
    }
}
