package com.norroro.memorybooster.module.screensaver;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import com.daldato.datapipe.client.DataPipe;
import com.lemon.sweetcandy.SettingsStore;
import com.norroro.memorybooster.TaskScheduler;
import com.norroro.memorybooster.common.AppConstants;
import com.norroro.memorybooster.module.exactelapsedtime.ElapsedTimeMoniter;
import com.norroro.memorybooster.module.exactelapsedtime.item.ElapsedTimeItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen saver's remote config as the app's start registers it: DataPipe categories, the protect time on the elapsed-time ticker. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The ticker's item list is static: drop what an earlier app start in this JVM left in it.
        ElapsedTimeMoniter.unregister(new ElapsedTimeItem(TaskScheduler.SWIPE_PROTECT_KEY, 0, null));
        SettingsStore.getInstance(app).setLockScreenEnabled(false);
    }

    private ShadowAlarmManager.ScheduledAlarm tickerAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (AppConstants.ACTION_ELAPSED_PERIOD.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** The hourly alarm goes off: its intent reaches the manifest's receiver. */
    private void tick() {
        new ElapsedTimeMoniter().onReceive(app, shadowOf(tickerAlarm().operation).getSavedIntent());
    }

    @Test
    public void screenSaverConfigTurnsTheLockScreenOnAfterItsProtectHours() {
        TaskScheduler.scheduleSwipeProtect(); // the start's item, with the default hours
        DataPipe.setContent(RemoteConfigListener.SCREEN_SAVER, "{\"organ_switch_new\":true,\"open_pro_time\":2}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ScreenSaverConfig.getInstance(app).getOpenProtectTime());
        assertEquals(ElapsedTimeMoniter.class.getName(),
                shadowOf(tickerAlarm().operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_HOUR, tickerAlarm().getIntervalMs());

        tick();
        assertFalse(SettingsStore.getInstance(app).isEnabled());
        tick();
        assertTrue(SettingsStore.getInstance(app).isEnabled());
        tick();
        assertNull(tickerAlarm());
    }

    @Test
    public void notifyAndDialogConfigsSetThePromptCaps() {
        DataPipe.setContent(RemoteConfigListener.NOTIFY, "{\"switch\":true,\"inter_time\":1,\"day_limit_times\":3}");
        DataPipe.setContent(RemoteConfigListener.DIALOG, "{\"switch\":true,\"all_limit_times\":1}");
        shadowOf(Looper.getMainLooper()).idle();

        ScreenSaverConfig config = ScreenSaverConfig.getInstance(app);
        assertTrue(config.isNotifySwitch());
        assertEquals(3600000L, config.getNotifyInterTime());
        assertEquals(3, config.getNotifyDayTimesLimit());
        assertTrue(config.isDialogSwitch());
        assertEquals(1, config.getDialogAllTimesLimit());
    }
}
