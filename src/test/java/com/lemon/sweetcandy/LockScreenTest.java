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

    /** A drag of dx pixels to the left on the drawer, through the lock screen's window. */
    private static void drag(LockScreenActivity screen, View drawer, int dx) {
        int[] at = new int[2];
        drawer.getLocationInWindow(at);
        int x = at[0] + drawer.getWidth() / 2;
        int y = at[1] + drawer.getHeight() / 2;
        View window = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - dx * i / 4, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SweetCandyDrawerView openWithAd(LockScreenActivity[] screen) {
        screen[0] = chargeAndOpen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SweetCandyDrawerView drawer = (SweetCandyDrawerView) screen[0].findViewById(IdRes.lock_screen_ads_area_drawer);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("Lock screen ad", text(drawer, IdRes.tv_ad_title));
        return drawer;
    }

    // Named to run first: the ad SDK keeps a sid's channels for the process, with the context of the
    // test that loaded the sid first.
    @Test
    public void adInTheDrawerIsPutAwayBySwipingAsItsStrategySays() throws Exception {
        JSONObject ad = new JSONObject().put("title", "Lock screen ad").put("body", "Charge faster")
                .put("icon", "http://img.example/icon.png").put("cta", "Install").put("url", "http://www.example.com/ad");
        AdInventory.set(app, "mopub", new JSONArray().put(ad).put(ad));
        LockScreenActivity[] screen = new LockScreenActivity[1];

        // Under the default strategy a short drag is not enough; a long one is, and the pages stay.
        DataPipe.setContent(AdStrategyResolver.CATEGORY, "{\"strategy\":{\"default\":1}}");
        SweetCandyDrawerView drawer = openWithAd(screen);
        drag(screen[0], drawer, 40);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        drag(screen[0], drawer, 150);
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(1, ((SweetCandyContainer) screen[0].findViewById(IdRes.pager)).getCurrentItem());

        // Under strategy 3 for the ad's source a short drag is enough.
        drawer = openWithAd(screen);
        String source = ((BaseCardView) ((ViewGroup) drawer.findViewById(IdRes.lock_screen_ads_area))
                .getChildAt(0)).getSourceType();
        DataPipe.setContent(AdStrategyResolver.CATEGORY, "{\"strategy\":{\"default\":1,\"" + source + "\":3}}");
        drag(screen[0], drawer, 40);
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
