package com.daldato.lazyswipe.setting;

import android.content.Context;
import android.provider.Settings;

/**
 * Auto-rotation on or off.
 */
public class ScreenRotationSetting extends OnOffSetting {
    public ScreenRotationSetting(Context context) {
        super(context);
    }

    @Override
    public String getValue() {
        return "screen_rotation";
    }

    @Override
    boolean readOn() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 0;
    }

    @Override
    void writeOn(boolean on) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
        } catch (SecurityException e) {
            openSettings(Settings.ACTION_DISPLAY_SETTINGS);
        }
    }
}
