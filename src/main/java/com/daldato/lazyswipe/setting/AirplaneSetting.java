package com.daldato.lazyswipe.setting;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Airplane mode on or off.
 */
public class AirplaneSetting extends OnOffSetting {
    public AirplaneSetting(Context context) {
        super(context);
    }

    @Override
    public String getValue() {
        return "air_plane";
    }

    @Override
    boolean readOn() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @Override
    void writeOn(boolean on) {
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
            context.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on));
        } catch (SecurityException e) {
            openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        }
    }
}
