package com.duapps.ad.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.duapps.ad.AdError;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.base.VideoConfigPuller;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.utils.DownloadHelper;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.tools.clean.memorybooster.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ads.AdInventory;
import standin.ads.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The video channel and its cache live for the whole run, so the test that starts them runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class DuVideoAdTest {
    private static final int VIDEO_MS = 4000;
    private Application app;
    private AdServer server;
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    static class Recorder implements DuVideoAdListener {
        final List<String> calls = new ArrayList<String>();
        AdResult result;

        @Override
        public void onAdError(AdError error) {
            calls.add("error");
        }

        @Override
        public void onAdPlayable() {
            calls.add("playable");
        }

        @Override
        public void onAdStart() {
            calls.add("start");
        }

        @Override
        public void onAdEnd(AdResult result) {
            this.result = result;
            calls.add("end");
        }
    }

    @Before
    public void setUp() throws Exception {
        app = MemoryBoosterApp.getInstance();
        AdInventory.set(app, "server", new JSONArray()
                .put(new JSONObject().put("title", "Plain ad").put("pkg", "com.example.plain"))
                .put(new JSONObject().put("title", "Clip ad").put("pkg", "com.example.clip")
                        .put("url", "http://www.example.com/clip").put("video", "clip.mp4")));
        server = AdServer.start(app, new JSONObject().put("download",
                new JSONObject().put("force", 1).put("connectEvi", "all")));
        System.setProperty(VideoConfigPuller.CONFIG_URL_PROPERTY, server.getAddress() + AdServer.CONFIG_PATH + "?");
        DuAdNetwork.init(app, new JSONObject().put("adServer", server.getAddress()).toString());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        System.clearProperty(VideoConfigPuller.CONFIG_URL_PROPERTY);
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void loadThenPlayShowsTheCachedVideoAndReportsStartAndEnd() throws Exception {
        int sid = MemoryBoosterApp.VIDEO_SID;
        // The config pull that the app's start scheduled asks the stand-in for the app's sid.
        waitFor(() -> DuVideoAdSDK.getVideoConfig(app, sid).length() > 0);
        assertTrue(DuVideoAdSDK.getVideoConfig(app, sid).contains("force"));

        DuVideoAd ad = DuVideoAdFactory.getVideoAd(app, sid);
        Recorder recorder = new Recorder();
        ad.setListener(recorder);
        ad.load();
        waitFor(() -> recorder.calls.contains("playable"));
        assertTrue(ad.isAdPlayable());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ad.playAd(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), intent.getComponent().getClassName());
        VideoFullScreenActivity activity = Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup().get();
        View close = activity.findViewById(R.id.du_video_close);
        assertEquals(View.GONE, close.getVisibility());

        // The player plays the downloaded copy of the ad's video.
        File file = new File(DownloadHelper.getInstance().getCacheKey(server.getAddress() + "/video/clip.mp4"));
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), players.get(0).getDataSource());
        assertEquals("ftyp", new String(Files.readAllBytes(file.toPath()), 4, 4, "ISO-8859-1"));
        waitFor(() -> recorder.calls.contains("start"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VIDEO_MS + 500));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        waitFor(() -> recorder.calls.contains("end"));

        assertTrue(activity.isFinishing());
        assertEquals("[playable, start, end]", recorder.calls.subList(0, 3).toString());
        assertTrue(recorder.result.isSuccessfulView());
        assertFalse(recorder.result.isCallToActionClicked());
    }

    @Test
    public void notifiesAListenerThatRemovesItselfWhileCalled() throws Exception {
        int sid = MemoryBoosterApp.VIDEO_SID;
        waitFor(() -> DuVideoAdSDK.getVideoConfig(app, sid).length() > 0);
        DuVideoAd ad = DuVideoAdFactory.getVideoAd(app, sid);
        Recorder recorder = new Recorder();
        Recorder once = new Recorder() {
            @Override
            public void onAdPlayable() {
                super.onAdPlayable();
                ad.removeListener(this);
            }
        };
        Recorder other = new Recorder();
        ad.setListener(once);
        ad.addListener(recorder);
        ad.addListener(other);
        ad.load();
        waitFor(() -> other.calls.contains("playable"));

        assertEquals("[playable]", once.calls.toString());
        assertTrue(recorder.calls.contains("playable"));
        assertTrue(other.calls.contains("playable"));
    }

    @Test
    public void playableAfterALoadWithoutListeners() throws Exception {
        int sid = MemoryBoosterApp.VIDEO_SID;
        waitFor(() -> DuVideoAdSDK.getVideoConfig(app, sid).length() > 0);
        DuVideoAdFactory.getVideoAd(app, sid);
        DuVideoAdImpl ad = new DuVideoAdImpl(app, sid);
        ad.load();
        waitFor(() -> ad.playable);

        // The flag that isAdPlayable and playAd need before they look at the cached ad.
        assertTrue(ad.playable);
    }
}
