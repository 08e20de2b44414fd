package com.lemon.sweetcandy;

import android.app.Application;

import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.module.screensaver.ScreenSaverConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lock screen's setting as the app's start and the app's switch use it. */
@RunWith(RobolectricTestRunner.class)
public class ChargingSettingsTest {

    @Test
    public void theRemoteDefaultTurnsItOnAndTheUserSwitchIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore store = SettingsStore.getInstance(app);
        store.setLockScreenEnabled(false);
        GlobalConfig.setSwitchConfig("screensaver", GlobalConfig.isOrganUser(), true, true);

        ScreenSaverConfig.initDefaultSwitches();
        assertTrue(store.isEnabled());
        assertFalse(store.isPro());

        store.setLockScreenEnabled(true);
        assertTrue(SettingsStore.getInstance(app).isPro());
        store.setLockScreenEnabled(false);
        assertFalse(SettingsStore.getInstance(app).isEnabled());
    }
}
