package com.daldato.lazyswipe.setting;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location (GPS) on or off.
 */
public class GpsSetting extends OnOffSetting {
    public GpsSetting(Context context) {
        super(context);
    }

    @Override
    public String getValue() {
        return "gps";
    }

    @Override
    boolean readOn() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    void writeOn(boolean on) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                    on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
        } catch (SecurityException e) {
            // only the system may write it
        }
        if (lm == null || lm.isProviderEnabled(LocationManager.GPS_PROVIDER) != on) {
            openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }
    }
}
