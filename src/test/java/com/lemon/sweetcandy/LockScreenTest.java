package com.lemon.sweetcandy;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The charging lock screen as the app's start registers it. */
@RunWith(RobolectricTestRunner.class)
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
    public void slidingToTheFirstPageUnlocks() {
        LockScreenActivity screen = chargeAndOpen();
        SweetCandyContainer pager = (SweetCandyContainer) screen.findViewById(IdRes.pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(screen.isFinishing());
    }
}
