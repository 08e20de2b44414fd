package com.duapps.ad.base;

import android.net.ConnectivityManager;

import java.lang.reflect.Method;

public class ConnectivityManagerCompat {
    /**
     * Switches mobile data through the hidden setter; returns false where the platform refuses.
     */
    public static boolean setMobileDataEnabled(ConnectivityManager cm, boolean enabled) {
        try {
            Method method = ConnectivityManager.class.getMethod("setMobileDataEnabled", boolean.class);
            method.invoke(cm, enabled);
            return true;
        } catch (Exception e) {
            LogHelper.d("ConnectivityManagerCompat", "setMobileDataEnabled failed", e);
            return false;
        }
    }
}
