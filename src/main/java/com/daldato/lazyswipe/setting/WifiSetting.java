package com.daldato.lazyswipe.setting;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Wi-Fi on or off.
 */
public class WifiSetting extends OnOffSetting {
    public WifiSetting(Context context) {
        super(context);
    }

    private WifiManager manager() {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public String getValue() {
        return "wifi";
    }

    @Override
    boolean readOn() {
        WifiManager wm = manager();
        return wm != null && wm.isWifiEnabled();
    }

    @Override
    void writeOn(boolean on) {
        WifiManager wm = manager();
        if (wm == null || !wm.setWifiEnabled(on)) {
            openSettings(Settings.ACTION_WIFI_SETTINGS);
        }
    }
}
