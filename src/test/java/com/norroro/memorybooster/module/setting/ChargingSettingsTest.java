package com.norroro.memorybooster.module.setting;

import android.app.Application;

import com.lemon.sweetcandy.SettingsStore;
import com.norroro.memorybooster.view.DxPreference;
import com.tools.clean.memorybooster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChargingSettingsTest {

    @Test
    public void switchStoresTheLockScreenSettingBothWays() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore store = SettingsStore.getInstance(app);
        store.setLockScreenEnabled(false);
        ChargingSettingsActivity settings = Robolectric.buildActivity(ChargingSettingsActivity.class).setup().get();
        DxPreference lockScreenSwitch = settings.findViewById(R.id.lockscreen_notice_switch);
        assertFalse(lockScreenSwitch.isChecked());

        lockScreenSwitch.performClick();
        assertTrue(lockScreenSwitch.isChecked());
        assertTrue(store.isEnabled());
        lockScreenSwitch.performClick();
        assertFalse(store.isEnabled());
    }
}
