package com.daldato.lazyswipe.setting;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Mobile data on or off.
 */
public class MobileDataSetting extends OnOffSetting {
    public MobileDataSetting(Context context) {
        super(context);
    }

    private TelephonyManager manager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public String getValue() {
        return "mobile_data";
    }

    @Override
    boolean readOn() {
        TelephonyManager tm = manager();
        return tm != null && tm.isDataEnabled();
    }

    @Override
    void writeOn(boolean on) {
        try {
            manager().setDataEnabled(on);
        } catch (RuntimeException e) {
            openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS);
        }
    }
}
