package com.lemon.sweetcandy;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldato.datapipe.client.DataPipe;
import com.daldato.dxservice.core.StatsClient;
import com.lemon.sweetcandy.action.BaseAction;
import com.lemon.sweetcandy.ad.extra.BaseCardView;
import com.lemon.sweetcandy.strategy.AdStrategyResolver;
import com.lemon.sweetcandy.ui.SweetCandyDrawerView;
import com.norroro.memorybooster.module.screensaver.ProtectedAppsProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

/** The charging lock screen as the app's start registers it. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LockScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void battery(int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged != 0
                        ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LockScreenActivity chargeAndOpen() {
        SettingsStore.getInstance(app).setLockScreenEnabled(true);
        battery(57, BatteryManager.BATTERY_PLUGGED_AC);
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void powerConnectedWhileChargingShowsTheBatteryLevelAndDisconnectingClosesIt() {
        LockScreenActivity screen = chargeAndOpen();
        View battery = screen.findViewById(IdRes.lock_screen_info_first_cycle_view);
        assertEquals("57%", text(battery, IdRes.lock_screen_info_cycle_text));
        assertEquals("Battery", text(battery, IdRes.lock_screen_info_cycle_title));
        assertEquals("Full in", text(screen.getWindow().getDecorView(), IdRes.lock_screen_charge_status));

        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchedOffNothingStarts() {
        SettingsStore.getInstance(app).setLockScreenEnabled(false);
        battery(40, BatteryManager.BATTERY_PLUGGED_USB);
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void screenOnShowsItOnlyWhileCharging() {
        SettingsStore.getInstance(app).setLockScreenEnabled(true);
        battery(80, 0);
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedActivity());

        battery(80, BatteryManager.BATTERY_PLUGGED_USB);
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slidingToTheFirstPageUnlocks() {
        LockScreenActivity screen = chargeAndOpen();
        SweetCandyContainer pager = (SweetCandyContainer) screen.findViewById(IdRes.pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(screen.isFinishing());
    }

    private static void drag(SweetCandyDrawerView drawer, int dx) {
        long t = SystemClock.uptimeMillis();
        drawer.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        drawer.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200 - dx, 100, 0));
        drawer.onInterceptTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200 - dx, 100, 0));
    }

    // Named to run first: the ad SDK keeps a sid's channels for the process, with the context of the
    // test that loaded the sid first.
    @Test
    public void adInTheDrawerIsPutAwayBySwipingAsItsStrategySays() throws Exception {
        AdInventory.set(app, "mopub", new JSONArray().put(new JSONObject().put("title", "Lock screen ad")
                .put("body", "Charge faster").put("icon", "http://img.example/icon.png").put("cta", "Install")
                .put("url", "http://www.example.com/ad")));
        LockScreenActivity screen = chargeAndOpen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SweetCandyDrawerView drawer = (SweetCandyDrawerView) screen.findViewById(IdRes.lock_screen_ads_area_drawer);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("Lock screen ad", text(drawer, IdRes.tv_ad_title));
        String source = ((BaseCardView) ((ViewGroup) drawer.findViewById(IdRes.lock_screen_ads_area))
                .getChildAt(0)).getSourceType();

        // A short drag is not enough under the default strategy; under strategy 3 it is.
        DataPipe.setContent(AdStrategyResolver.CATEGORY, "{\"strategy\":{\"default\":1}}");
        drag(drawer, 40);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        DataPipe.setContent(AdStrategyResolver.CATEGORY, "{\"strategy\":{\"default\":1,\"" + source + "\":3}}");
        drag(drawer, 40);
        assertEquals(View.GONE, drawer.getVisibility());
        DataPipe.setContent(AdStrategyResolver.CATEGORY, "{}");
    }

    @Test
    public void theBoostSparesTheProtectedAppsAndTheLabelRunsTheHostsActions() {
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("com.example.game", 2, null);
        game.pkgList = new String[]{"com.example.game"};
        ActivityManager.RunningAppProcessInfo kept = new ActivityManager.RunningAppProcessInfo("a", 3, null);
        kept.pkgList = new String[]{"a"};
        ActivityManager am = (ActivityManager) app.getSystemService(ActivityManager.class);
        shadowOf(am).setProcesses(Arrays.asList(game, kept));
        final List<String> ran = new ArrayList<String>();
        ChargingManager.init(app, new ProtectedAppsProvider(app), new BaseAction(app) {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void execute() {
                ran.add("open");
            }
        });

        LockScreenActivity screen = chargeAndOpen();
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());

        screen.findViewById(IdRes.lock_screen_label).performClick();
        assertEquals("[open]", ran.toString());
        assertTrue(screen.isFinishing());
    }

    private static int fullChargeReports(Application app) {
        int count = 0;
        for (StatsClient.Event event : StatsClient.getInstance(app).getEvents()) {
            if ("ls_g".equals(event.key) && "ls_t_c=1".equals(event.value)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void remainingTimeFollowsTheChargeRateAndAFullBatteryIsReportedOncePerCharge() {
        LockScreenActivity screen = chargeAndOpen();
        View page = screen.getWindow().getDecorView();
        battery(60, BatteryManager.BATTERY_PLUGGED_AC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        battery(62, BatteryManager.BATTERY_PLUGGED_AC);
        // 2 points a minute: 38 points to go take 19 minutes
        assertEquals("0", text(page, IdRes.digital_time_text_hours));
        assertEquals("19", text(page, IdRes.digital_time_text_minutes));

        int before = fullChargeReports(app);
        battery(100, BatteryManager.BATTERY_PLUGGED_AC);
        battery(100, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("Charging complete", text(page, IdRes.lock_screen_charge_status));
        assertEquals(View.GONE, page.findViewById(IdRes.lock_screen_charge_time_left).getVisibility());
        assertEquals(before + 1, fullChargeReports(app));
    }
}
