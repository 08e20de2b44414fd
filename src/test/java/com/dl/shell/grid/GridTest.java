package com.dl.shell.grid;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.daldato.datapipe.client.DataPipe;
import com.daldato.dxservice.core.StatsClient;
import com.dl.shell.grid.download.AdData;
import com.dl.shell.grid.download.AdRepository;
import com.dl.shell.grid.view.GridCardView;
import com.dl.shell.video.download.DownloadFileUtil;
import com.dl.shell.video.download.GifCache;
import com.dl.shell.video.download.VideoDownloader;
import com.duapps.ad.base.DuAdNetwork;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import standin.ads.AdInventory;
import standin.ads.AdServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cross-promotion grid as MemoryBoosterApp starts it: ads from the ad server stand-in, config through DataPipe. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {
    private static final int SID = MemoryBoosterApp.GridSids.GRID;
    private Application app;
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AdServer.start(app, new JSONObject());
        DuAdNetwork.init(app, new JSONObject().put("adServer", server.getAddress()).toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void serve(String... pkgs) throws Exception {
        JSONArray list = new JSONArray();
        for (String pkg : pkgs) {
            list.put(new JSONObject().put("title", "Get " + pkg).put("pkg", pkg).put("cta", "Install"));
        }
        AdInventory.set(app, "server", list);
    }

    /** Sends the pull alarm's broadcast. */
    private void sendPull() {
        app.sendBroadcast(new Intent("pull_ad_action_" + app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the pull alarm's broadcast and waits until the grid holds the served ads. */
    private List<AdData> pull(String firstPkg) throws Exception {
        sendPull();
        for (int i = 0; i < 500; i++) {
            List<AdData> ads = AdRepository.getInstance().getSidData(SID).getAdDataList();
            if (!ads.isEmpty() && firstPkg.equals(ads.get(0).pkgName)) {
                return ads;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no ads pulled");
    }

    private void configure(String json) {
        DataPipe.setContent(MemoryBoosterApp.GridSids.CATEGORY, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initSetsThePullAlarmWhoseBroadcastPullsEachSidsAds() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        boolean found = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            found |= ("pull_ad_action_" + app.getPackageName()).equals(intent.getAction())
                    && alarm.getIntervalMs() == GridPreferences.getProHours(app) * 3600000L;
        }
        assertTrue(found);

        serve("com.example.grid.one", "com.example.grid.two");
        List<AdData> ads = pull("com.example.grid.one");
        assertEquals(2, ads.size());
        assertEquals("com.example.grid.two", ads.get(1).pkgName);
        assertEquals(SID, ads.get(1).sid);
        assertTrue(GridPreferences.getCloudAdData(app, SID).contains("com.example.grid.two"));
    }

    @Test
    public void cloudConfigFromDataPipeIsStored() {
        configure("{\"globalconfig\":{\"proid_hours\":3},\"fun\":{\"organic_ad\":false},"
                + "\"grid\":[{\"sid\":" + SID + ",\"grid_count\":2,\"show_type\":0,"
                + "\"pkgdatas\":[{\"pkg\":\"com.example.conf\",\"show_times\":5,\"launcher\":true}]}]}");
        assertEquals(3, GridPreferences.getProHours(app));
        assertEquals(2, GridPreferences.getDatapipeCount(app, SID));
        assertEquals(0, GridPreferences.getShowType(app, SID));
        assertEquals(5, GridPreferences.getShowCount(app, SID, "com.example.conf"));
        assertTrue(GridPreferences.isLauncherShown(app, SID, "com.example.conf"));
        assertFalse(GridCardHelper.isChannelAllowed("fun", "com.example.conf"));
    }

    @Test
    public void cardsSkipInstalledAppsAndAClickedCardsInstallIsAttributed() throws Exception {
        configure("{\"globalconfig\":{\"common_new_user_protect_time\":0},\"grid\":[{\"sid\":" + SID
                + ",\"grid_count\":2,\"pkgdatas\":[{\"pkg\":\"com.example.card.a\",\"show_times\":2},"
                + "{\"pkg\":\"com.example.card.b\",\"show_times\":2},{\"pkg\":\"com.example.card.c\",\"show_times\":2}]}]}");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.card.b";
        shadowOf(app.getPackageManager()).installPackage(installed);
        serve("com.example.card.a", "com.example.card.b", "com.example.card.c");
        pull("com.example.card.a");

        List<GridCardView> cards = GridCardHelper.buildCardList(app, SID);
        assertEquals(2, cards.size());
        assertEquals("com.example.card.a", cards.get(0).getAdData().pkgName);
        assertEquals("com.example.card.c", cards.get(1).getAdData().pkgName);
        assertEquals(1, GridPreferences.getAlreadyShowCount(app, SID, "com.example.card.a"));

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        GridCardView card = cards.get(1);
        card.handleClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", page.getPackage());
        assertTrue(page.getDataString(), page.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=com.example.card.c&referrer="));
        assertTrue(StatsClient.getInstance(app).getEvents().toString().contains("\"key\":\"tctc\",\"ts\""));

        PackageInfo clicked = new PackageInfo();
        clicked.packageName = "com.example.card.c";
        shadowOf(app.getPackageManager()).installPackage(clicked);
        // GridLibrary registers its package receiver once a process, with the first app of this JVM.
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.card.c")));
        assertEquals(2, GridPreferences.getAlreadyShowCount(app, SID, "com.example.card.c"));
        String events = StatsClient.getInstance(app).getEvents().toString();
        assertTrue(events, events.contains("\"key\":\"thi\"") && events.contains("com.example.card.c"));
    }

    @Test
    public void pollingASingleCardTakesEachAppInTurn() throws Exception {
        serve("com.example.poll.a", "com.example.poll.b");
        pull("com.example.poll.a");
        assertEquals("com.example.poll.a", GridCardHelper.pollSingleCard(app, SID).getAdData().pkgName);
        assertEquals("com.example.poll.b", GridCardHelper.pollSingleCard(app, SID).getAdData().pkgName);
        assertEquals("com.example.poll.a", GridCardHelper.pollSingleCard(app, SID).getAdData().pkgName);
        assertEquals(0, GridPreferences.getAlreadyShowCount(app, SID, "com.example.poll.b"));
    }

    @Test
    public void thePollPreDownloadsTheAdsVideoAndGifOnWifi() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AdInventory.set(app, "server", new JSONArray()
                .put(new JSONObject().put("pkg", "com.example.media.video").put("video", "clip"))
                .put(new JSONObject().put("pkg", "com.example.media.gif").put("gif", server.getAddress() + "/video/anim")));
        List<AdData> ads = pull("com.example.media.video");

        sendPull();
        String video = ads.get(0).videoUrl;
        String gif = ads.get(1).gifUrl;
        for (int i = 0; i < 500 && !(VideoDownloader.nextTask().isCached(video) && GifCache.getInstance().isDownloaded(gif)); i++) {
            Thread.sleep(10);
        }
        File videoFile = new File(VideoDownloader.nextTask().getLocalPath(video));
        assertTrue(videoFile.getPath(), videoFile.length() > 4096);
        assertTrue(new File(GifCache.getInstance().getFilePath(gif)).length() > 4096);
    }

    @Test
    public void aVideoBrokenOffEarlierIsSavedWholeWhenTheServerSendsAllOfIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        String url = server.getAddress() + "/video/resumed";
        File video = new File(VideoDownloader.nextTask().getLocalPath(url));
        VideoDownloader.nextTask().download(app.getPackageName(), url, null);
        for (int i = 0; i < 500 && !VideoDownloader.nextTask().isCached(url); i++) {
            Thread.sleep(10);
        }
        byte[] whole = Files.readAllBytes(video.toPath());
        assertTrue(video.delete());
        // The first kilobyte of an earlier download is left in its temp file; the stand-in server
        // ignores the Range header and answers 200 with the whole file.
        FileOutputStream part = new FileOutputStream(video.getPath() + ".tmp" + DownloadFileUtil.md5(app.getPackageName()));
        part.write(whole, 0, 1024);
        part.close();
        VideoDownloader.nextTask().download(app.getPackageName(), url, null);
        for (int i = 0; i < 500 && !VideoDownloader.nextTask().isCached(url); i++) {
            Thread.sleep(10);
        }
        assertEquals(whole.length, video.length());
        assertArrayEquals(whole, Files.readAllBytes(video.toPath()));
    }
}
