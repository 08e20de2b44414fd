package com.norroro.memorybooster.module.screensaver.lockscreen;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lemon.sweetcandy.SettingsStore;
import com.norroro.memorybooster.common.ui.DxCommonActivity;
import com.norroro.memorybooster.module.screensaver.ScreenSaverConfig;
import com.norroro.memorybooster.module.setting.ChargingSettingsActivity;
import com.tools.clean.memorybooster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock-screen prompt: its dialog in DxCommonActivity, and the notification that opens the charging settings. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenPromptTest {

    @Test
    public void dialogEnableTurnsTheLockScreenOn() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore.getInstance(app).setLockScreenEnabled(false);
        // As ScreenSaverTrigger.tryShowDialog opens it.
        DxCommonActivity.startFragment(app, LockScreenDialogFragment.class.getName());
        Intent started = shadowOf(app).getNextStartedActivity();
        DxCommonActivity host = Robolectric.buildActivity(DxCommonActivity.class, started).setup().get();

        TextView text = host.findViewById(R.id.lockscreen_dialog_destription);
        assertEquals(app.getString(R.string.charge_status_content), text.getText().toString());
        assertFalse(host.isFinishing());
        host.findViewById(R.id.lockscreen_enable_bn).performClick();

        assertTrue(SettingsStore.getInstance(app).isPro());
        assertTrue(host.isFinishing());
    }

    @Test
    public void aRecreatedHostShowsTheDialogOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore.getInstance(app).setLockScreenEnabled(false);
        DxCommonActivity.startFragment(app, LockScreenDialogFragment.class.getName());
        Intent started = shadowOf(app).getNextStartedActivity();
        // a configuration change, such as a rotation, restores the fragment and creates the host again
        DxCommonActivity host = Robolectric.buildActivity(DxCommonActivity.class, started).setup().recreate().get();

        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void screenOnPostsTheNotificationThatOpensTheChargingSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore.getInstance(app).setLockScreenEnabled(false);
        ScreenSaverConfig config = ScreenSaverConfig.getInstance(app);
        config.setNotifySwitch(true);
        config.setNotifyNewProTime(0);
        config.setNotifyLastShowTime(0);
        config.setNotifyAllTimes(0);
        config.setNotifyLastShowDay("");

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification("LockScreenNotification", 10001);
        assertEquals(1, config.getNotifyAllTimes());

        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingSettingsActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(ChargingSettingsActivity.class, opened).setup();
        assertTrue(SettingsStore.getInstance(app).isEnabled());
    }
}
