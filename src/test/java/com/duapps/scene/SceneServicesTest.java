package com.duapps.scene;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;

import com.daldato.datapipe.client.DataPipe;
import com.daldato.dxservice.core.StatsClient;
import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.recommend.RecommendManager;
import com.duapps.resultcard.ui.ResultPageUtils;
import com.norroro.memorybooster.async.thread.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;

import standin.ads.AdInventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scene SDK's config, install attribution, auto-kill and ad pull, as MemoryBoosterApp starts it. */
@RunWith(RobolectricTestRunner.class)
public class SceneServicesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean reported(String key, String part) {
        for (StatsClient.Event e : StatsClient.getInstance(app).getEvents()) {
            if (key.equals(e.key) && String.valueOf(e.value).contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theConfigFromDataPipeIsStoredAndSwitchesTheScenes() {
        String off = SceneNotificationsTest.CONFIG.replace("\"battery_low\":{\"switch\":true", "\"battery_low\":{\"switch\":false");
        DataPipe.setContent("scene", off);
        idle();
        assertEquals(off, CoolerUtils.getSceneConfig(app));
        assertNull(SceneManager3.getInstance().getChecker(SceneType.BATTERY_LOW));
        assertNotNull(SceneManager3.getInstance().getChecker(SceneType.BG_MEM_OVERLOAD));

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The other parts of the app may answer the broadcast: only the scene's own notifications count.
        assertNull(shadowOf(nm).getNotification("DuScene", 1024));
        assertNull(shadowOf(nm).getNotification("DuScene", 1027));
    }

    @Test
    public void anInstallWithinADayOfAResultPageClickIsReported() {
        String pkg = "com.example.promoted";
        ResultPageUtils.setClickTimestamp(app, pkg, System.currentTimeMillis() - 60 * 60 * 1000L);
        ResultPageUtils.setClickEntry(app, pkg, "inbg_mem_overload");
        ResultPageUtils.setClickGuideSid(app, pkg, SceneManager2.getPrimaryValue());
        ResultPageUtils.setClickSource(app, pkg, "iscene");

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.unclicked")));
        idle();
        assertFalse(reported("InstallReport.report", "com.example.unclicked"));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        idle();
        assertTrue(reported("InstallReport.report", "\"pkg\":\"" + pkg + "\""));
    }

    @Test
    public void threeMinutesAfterScreenOffTheBackgroundAppsAreKilledOnceAutoKillIsUnlocked() {
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo("com.example.idle", 4400, new String[]{"com.example.idle"});
        proc.uid = 10120;
        am.setProcesses(Arrays.asList(proc));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        shadowOf(ThreadHelper.getWorkerLooper()).idleFor(Duration.ofMinutes(4));
        assertNull(am.getBackgroundPackage());

        AdUnlockManager.setUnlocked(app, AdUnlockFeature.AUTO_KILL_APP, true);
        AdUnlockManager.setEnabled(app, AdUnlockFeature.AUTO_KILL_APP, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        shadowOf(ThreadHelper.getWorkerLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(am.getBackgroundPackage());
        shadowOf(ThreadHelper.getWorkerLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("com.example.idle", am.getBackgroundPackage());
    }

    @Test
    public void thePullAlarmPullsTheRecommendedApps() throws Exception {
        String action = "duscene_pull_ad_action_" + app.getPackageName();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean scheduled = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            scheduled |= alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(scheduled);

        AdInventory.set(app, "recommend", new JSONArray().put(new JSONObject().put("pkg", "com.example.rec")
                .put("title", "Recommended").put("icon", "http://img.example/rec.png").put("body", "Try it").put("cta", "Get")));
        app.sendBroadcast(new Intent(action));
        idle();
        assertEquals("com.example.rec", RecommendManager.getInstance().getRecommendList().get(0).pkgName);
    }
}
