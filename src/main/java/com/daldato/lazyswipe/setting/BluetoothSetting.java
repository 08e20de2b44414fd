package com.daldato.lazyswipe.setting;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;

/**
 * Bluetooth on or off.
 */
public class BluetoothSetting extends OnOffSetting {
    public BluetoothSetting(Context context) {
        super(context);
    }

    @Override
    public String getValue() {
        return "bluetooth";
    }

    @Override
    boolean readOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    void writeOn(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean done = false;
        try {
            done = adapter != null && (on ? adapter.enable() : adapter.disable());
        } catch (SecurityException e) {
            done = false;
        }
        if (!done) {
            openSettings(Settings.ACTION_BLUETOOTH_SETTINGS);
        }
    }
}
