package com.daldato.outerads;

import android.content.Context;
import android.os.Looper;

import com.daldato.datapipe.client.DataPipe;
import com.daldato.dxservice.core.StatsClient;
import com.duapps.ad.base.DuAdNetwork;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ads.AdInventory;

import static org.robolectric.Shadows.shadowOf;

/** What the outer ads' tests share: the stand-in ads, the outer ads' config, waiting for a load. */
public final class OuterAdsTests {
    private OuterAdsTests() {
    }

    /** MoPub fills each sid with these ads in turn (no images: the loader answers at once); AdMob has none. */
    public static void stockAds(Context context, String... titles) throws Exception {
        JSONArray ads = new JSONArray();
        for (String title : titles) {
            ads.put(new JSONObject().put("title", title).put("body", title + " body").put("cta", "Install")
                    .put("url", "http://www.example.com/" + title.replace(' ', '-')));
        }
        AdInventory.set(context, "mopub", ads);
        AdInventory.set(context, "admob", new JSONArray());
    }

    /**
     * Drops a singleton that keeps the first Application it was given: Robolectric makes a new one
     * for each test, and an activity started from an old one is not seen by the new one.
     */
    public static void forgetInstance(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static int lastSid = 14000;

    /**
     * A sid no other test has loaded, filled by MoPub: the ad SDK keeps each sid's channels, with
     * the Application they were made with, for the rest of the run.
     */
    public static int freshSid(Context context) throws Exception {
        int sid = ++lastSid;
        JSONObject slot = new JSONObject().put("pid", sid).put("priority", new JSONArray().put("mopub"))
                .put("mopub", new JSONArray().put("mp-" + sid));
        DuAdNetwork.init(context, new JSONObject().put("native", new JSONArray().put(slot)).toString());
        return sid;
    }

    public static void configure(String json) {
        DataPipe.setContent(AdConfig.CATEGORY, json);
    }

    /** Runs the main looper (and lets background threads work) until the condition holds, at most 10 s. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return condition.call();
    }

    /** Whether StatsClient received key with the text in its value, after the first `from` events. */
    public static boolean reported(Context context, int from, String key, String text) {
        List<StatsClient.Event> events = StatsClient.getInstance(context).getEvents();
        for (StatsClient.Event event : events.subList(Math.min(from, events.size()), events.size())) {
            if (key.equals(event.key) && String.valueOf(event.value).contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static int eventCount(Context context) {
        return StatsClient.getInstance(context).getEvents().size();
    }
}
