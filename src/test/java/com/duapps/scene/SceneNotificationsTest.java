package com.duapps.scene;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daldato.datapipe.client.DataPipe;
import com.duapps.resultcard.ui.SingleResultPageFragment;
import com.duapps.scene.process.RunningTask;

import com.norroro.memorybooster.module.landingpage.LandingPageTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ads.AdInventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scene SDK as MemoryBoosterApp starts it, with its config from DataPipe category "scene". */
@RunWith(RobolectricTestRunner.class)
public class SceneNotificationsTest {
    /**
     * The app's scene config: the battery and memory scenes on (the CPU cooler's, which the
     * realtime checks run with the battery temperature other tests leave, off), no new-user wait.
     */
    static final String CONFIG = "{\"general\":{\"maxshow\":5,\"interval\":3,\"validtime\":4,\"nuptime\":0},"
            + "\"battery_low\":{\"switch\":true,\"interval\":6,\"threshold\":30},"
            + "\"bg_mem_overload\":{\"switch\":true,\"interval\":6,\"threshold\":65}}";

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        DataPipe.setContent("scene", CONFIG);
        idle();
        startFromNoSceneShown(app);
    }

    /**
     * The battery level that the other parts of the app left (a sticky broadcast) may have shown
     * the battery scene as the app started: begin with no scene shown.
     */
    static void startFromNoSceneShown(Application app) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        for (SceneType type : SceneType.values()) {
            CoolerUtils.setSceneTime(app, type, 0);
        }
        CoolerUtils.setLastShowTime(app, 0);
        CoolerUtils.setShowCount(app, 0);
        CoolerUtils.setLastScene(app, null);
        CoolerUtils.setNextCheckTime(app, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification sceneNotification() {
        Notification n = shadowOf(notifications).getNotification("DuScene", 1024);
        return n != null ? n : shadowOf(notifications).getNotification("DuScene", 1027);
    }

    private void battery(int percent) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
    }

    private void memoryInUse(long used, long total) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = total - used;
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        am.setMemoryInfo(info);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void batteryAt20PercentPostsBatteryLowAndAt50DoesNot() {
        battery(50);
        assertNull(sceneNotification());

        battery(20);
        Notification n = sceneNotification();
        assertNotNull(n);
        assertEquals(LayoutRes.ds_scene_notification_twoline, n.contentView.getLayoutId());
        assertEquals(SceneType.BATTERY_LOW.key, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("scene_type"));
    }

    @Test
    public void memoryOverTheLinePostsMemoryOverloadOnce() {
        memoryInUse(60, 100);
        SceneManager3.getInstance().trigger(SceneType.BG_MEM_OVERLOAD, new Bundle());
        assertNull(sceneNotification());

        memoryInUse(80, 100);
        SceneManager3.getInstance().trigger(SceneType.BG_MEM_OVERLOAD, new Bundle());
        Notification n = sceneNotification();
        assertNotNull(n);
        assertEquals(LayoutRes.ds_scene_notification_oneline, n.contentView.getLayoutId());
        TextView text = (TextView) n.contentView.apply(app, null).findViewById(IdRes.notification_content);
        assertEquals("80% of memory is in use", text.getText().toString());
        assertEquals(1, CoolerUtils.getShowCount(app));

        // Shown: the checks pause until the interval has passed, so a second reading shows nothing new.
        notifications.cancelAll();
        SceneManager3.getInstance().trigger(SceneType.BG_MEM_OVERLOAD, new Bundle());
        assertNull(sceneNotification());
        assertTrue(CoolerUtils.getNextCheckTime(app) > System.currentTimeMillis());
    }

    @Test
    public void tappingTheNotificationOpensTheLandingPageWhichKillsTheListedApps() throws Exception {
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo("com.example.heavy", 4321, new String[]{"com.example.heavy"});
        proc.uid = 10099;
        am.setProcesses(Arrays.asList(proc));
        memoryInUse(80, 100);
        SceneManager3.getInstance().trigger(SceneType.BG_MEM_OVERLOAD, new Bundle());

        // The tap goes through the trampoline, which reports it and starts the landing page.
        Intent tap = shadowOf(sceneNotification().contentIntent).getSavedIntent();
        Robolectric.buildActivity(SceneEmptyActivity.class, tap).create();
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(SceneType.BG_MEM_OVERLOAD.key, landing.getBundleExtra("extra_data").getString("scene_type"));

        final LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, landing).setup().get();
        waitFor(() -> page.runningApps != null);
        List<String> listed = new ArrayList<String>();
        for (RunningTask task : page.runningApps) {
            listed.add(task.packageName);
        }
        assertTrue(listed.toString(), listed.contains("com.example.heavy"));

        page.findViewById(IdRes.bottom_content).performClick();
        waitFor(() -> "com.example.heavy".equals(am.getBackgroundPackage()));
        assertEquals("com.example.heavy", am.getBackgroundPackage());
    }

    @Test
    public void cpuCoolerKillsTheListedAppsAndShowsTheResultPageWithItsAd() throws Exception {
        // The CPU cooler's full result page is on, and MoPub has an ad with a cover.
        DataPipe.setContent("scene", "{\"general\":{\"maxshow\":4,\"interval\":2,\"nuptime\":0},"
                + "\"cpu_cooler\":{\"switch\":true,\"fullpage\":true,\"threshold\":40}}");
        AdInventory.set(app, "mopub", new JSONArray().put(new JSONObject().put("title", "Cooler ad")
                .put("image", "http://img.example/cover.png").put("cta", "Install").put("url", "http://www.example.com/ad")));
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo("com.example.hot", 4322, new String[]{"com.example.hot"});
        proc.uid = 10100;
        am.setProcesses(Arrays.asList(proc));

        ActivityController<CpuCoolActivity> controller = Robolectric.buildActivity(CpuCoolActivity.class).setup();
        final CpuCoolActivity cooler = controller.get();
        // The scan collects the running apps on a worker thread, then shows them.
        final android.widget.GridView icons = (android.widget.GridView) cooler.findViewById(IdRes.appicon_grid);
        waitFor(() -> icons.getAdapter() != null && icons.getAdapter().getCount() > 0);
        cooler.onScanFinished();

        cooler.onClick(cooler.startButton);
        waitFor(() -> "com.example.hot".equals(am.getBackgroundPackage()));
        assertEquals("com.example.hot", am.getBackgroundPackage());

        // The cooling plays, then its end shows the full result page, whose transition brings in the ad.
        LandingPageTest.drawFrames(cooler, Duration.ofSeconds(20));
        assertTrue(cooler.getFragmentManager().findFragmentByTag("com.duapps.resultcard.ui.ResultPageFragment.TAG")
                instanceof SingleResultPageFragment);
        View adLayout = cooler.findViewById(IdRes.ad_layout);
        assertTrue(adLayout.isShown());
        assertTrue(adLayout.getWidth() > 0);
    }

    @Test
    public void theCoolersScanCallsAnOrdinaryTemperatureNormal() throws Exception {
        // 28 °C from the battery; the reading adds 2 to 5 degrees from the CPU's load.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 280));
        CpuCoolActivity cooler = Robolectric.buildActivity(CpuCoolActivity.class).setup().get();
        final TextView state = (TextView) cooler.findViewById(IdRes.temperature_overheated_text);
        waitFor(() -> state.getText().length() > 0);
        assertEquals(app.getString(StringRes.cpu_temperature_state_normal_msg), state.getText().toString());
    }
}
