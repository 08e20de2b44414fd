package com.norroro.memorybooster.module.exactelapsedtime;

import android.app.AlarmManager;
import android.app.Application;

import com.norroro.memorybooster.common.AppConstants;
import com.norroro.memorybooster.module.exactelapsedtime.item.ElapsedTimeItem;
import com.norroro.memorybooster.module.exactelapsedtime.item.TimeoutListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElapsedTimeTickerTest {

    static ShadowAlarmManager.ScheduledAlarm tickerAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (AppConstants.ACTION_ELAPSED_PERIOD.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** The alarm goes off: its intent reaches the manifest's receiver. */
    static void tick() {
        new ElapsedTimeMoniter().onReceive(RuntimeEnvironment.getApplication(),
                shadowOf(tickerAlarm().operation).getSavedIntent());
    }

    @Test
    public void hourlyAlarmTicksAnItemUntilItsTimeIsUpAndThenStops() {
        final int[] timeouts = {0};
        ElapsedTimeMoniter.register(new ElapsedTimeItem("two_hours", 2, new TimeoutListener() {
            @Override
            public void onTimeout() {
                timeouts[0]++;
            }
        }));
        assertEquals(ElapsedTimeMoniter.class.getName(),
                shadowOf(tickerAlarm().operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_HOUR, tickerAlarm().getIntervalMs());

        tick();
        assertEquals(0, timeouts[0]);
        tick();
        assertEquals(1, timeouts[0]);
        tick();
        assertEquals(1, timeouts[0]);
        assertNull(tickerAlarm());
    }
}
