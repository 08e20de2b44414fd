package com.norroro.memorybooster.scene;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.daldato.datapipe.client.DataPipe;
import com.norroro.memorybooster.common.AppConstants;
import com.norroro.memorybooster.main.MainActivity;
import com.norroro.memorybooster.module.landingpage.LandingPageActivity;
import com.norroro.memorybooster.scene.ui.SceneEmptyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's scene notifications as the app's start registers their driver. */
@RunWith(RobolectricTestRunner.class)
public class SceneNotificationTest {
    private Application app;
    private NotificationManager notifications;
    private TimeZone savedZone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        savedZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /** Moves the local clock to the given hour of the day. */
    private static void localHour(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = (hour - utc + 24) % 24;
        if (offset > 12) {
            offset -= 24;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private Notification periodCheck() throws InterruptedException {
        app.sendBroadcast(new Intent(AppConstants.ACTION_PERIOD));
        // The check runs on a worker thread.
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(SceneManager.NOTIFICATION_ID) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(notifications).getNotification(SceneManager.NOTIFICATION_ID);
    }

    @Test
    public void memoryOverTheLinePostsTheNotificationWhoseTapOpensTheMainScreen() throws Exception {
        // Any reading is over a line of 1 percent.
        DataPipe.setContent(SceneType.M_TOTAL_MEM_OVERLOAD.key, "{\"percent\":1}");
        localHour(3);
        assertNull(periodCheck());

        localHour(12);
        Notification notification = periodCheck();
        assertNotNull(notification);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SceneEmptyActivity.class.getName(), tap.getComponent().getClassName());

        SceneEmptyActivity trampoline = Robolectric.buildActivity(SceneEmptyActivity.class, tap).setup().get();
        Intent opened = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("from_notify", opened.getStringExtra("extra.from"));
    }

    @Test
    public void hotCpuPostsTheCoolerNotificationWhoseTapOpensTheLandingPage() throws Exception {
        DataPipe.setContent(SceneType.M_TOTAL_MEM_OVERLOAD.key, "{\"switch\":false}");
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 450);
        app.sendStickyBroadcast(battery);
        localHour(12);

        Notification notification = periodCheck();
        assertNotNull(notification);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent().getParcelableExtra("real_intent");
        assertEquals(LandingPageActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(SceneType.M_CPU_COOLER, opens.getSerializableExtra("com.memory.booster.module.scene.scenetype"));
    }
}
