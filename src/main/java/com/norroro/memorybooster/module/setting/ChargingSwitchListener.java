/*
 * Handles switch changes by flipping the activity's enabled flag and ignoring the new value passed
 * in. It then writes the flipped state both to the switch and to SettingsStore. Because each call
 * toggles, the flag stays right only if every user change produces exactly one call.
 */
package com.norroro.memorybooster.module.setting;

import com.lemon.sweetcandy.SettingsStore;
import com.norroro.memorybooster.view.DxPreference;
import com.norroro.memorybooster.view.PreferenceChangeListener;

class ChargingSwitchListener implements PreferenceChangeListener {
    final ChargingSettingsActivity activity;

    ChargingSwitchListener(ChargingSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreferenceChange(DxPreference preference, Object newValue) {
        this.activity.enabled = !this.activity.enabled;
        preference.setChecked(this.activity.enabled);
        SettingsStore.getInstance(this.activity.getApplicationContext()).setLockScreenEnabled(this.activity.enabled);
    }
}
