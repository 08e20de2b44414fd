/*
 * Wraps TelephonyManager access for the phone number, dialing, mobile country and network codes,
 * and the country ISO. getTelephonyManager caches the service in a static field; the other methods
 * go through it and turn failures into empty strings, -1, or the default locale's country rather
 * than throwing.
 */
package com.renrelix.fsdk.callmonitor.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renrelix.fsdk.init.AppContext;

import java.util.Locale;

public final class TelephonyUtils {
    private static TelephonyManager telephonyManager;

    /**
     * Returns the line number the manager reports, or "" when the manager is unavailable or the
     * call throws.
     */
    public static String getPhoneNumber() {
        try {
            TelephonyManager manager = getTelephonyManager();
            if (manager != null) {
                return manager.getLine1Number();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * With CALL_PHONE granted the call is placed directly via ACTION_CALL; otherwise a non-empty
     * number opens the dialer prefilled. 268435456 is FLAG_ACTIVITY_NEW_TASK, required when
     * starting from the application context.
     */
    public static void dialNumber(String str) {
        try {
            if (PermissionChecker.hasPermission("android.permission.CALL_PHONE")) {
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + str));
                intent.setFlags(268435456);
                AppContext.getContext().getApplicationContext().startActivity(intent);
                return;
            }
            try {
                if (!TextUtils.isEmpty(str)) {
                    Intent intent2 = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", str, null));
                    intent2.setFlags(268435456);
                    AppContext.getContext().getApplicationContext().startActivity(intent2);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static TelephonyManager getTelephonyManager() {
        try {
            // Lookup failures are swallowed, so this can return null; a null field is retried on
            // each call.
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService("phone");
            }
        } catch (Exception e) {
        }
        return telephonyManager;
    }

    public static int getMobileCountryCode() {
        String networkOperator = getNetworkOperator();
        // The operator string is MCC then MNC, e.g. "310260": the first three digits give 310
        // here, and the remainder gives 260 in getMobileNetworkCode. Strings shorter than four
        // characters or non-numeric parts give -1.
        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 4) {
            try {
                return Integer.parseInt(networkOperator.substring(0, 3));
            } catch (Exception e) {
            }
        }
        return -1;
    }

    public static int getMobileNetworkCode() {
        String networkOperator = getNetworkOperator();
        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 4) {
            try {
                return Integer.parseInt(networkOperator.substring(3));
            } catch (Exception e) {
            }
        }
        return -1;
    }

    public static String getCountryCode() {
        try {
            TelephonyManager manager = getTelephonyManager();
            // A null manager throws here and is caught, which leads to the locale fallback.
            String simCountryIso = manager.getSimCountryIso();
            if (simCountryIso != null && simCountryIso.length() == 2) {
                return simCountryIso.toUpperCase(Locale.ENGLISH);
            }
            // Phone type 2 is PHONE_TYPE_CDMA, for which the network country is not consulted;
            // otherwise a two-letter network ISO is upper-cased and returned.
            if (manager.getPhoneType() != 2) {
                String networkCountryIso = manager.getNetworkCountryIso();
                if (networkCountryIso != null && networkCountryIso.length() == 2) {
                    return networkCountryIso.toUpperCase(Locale.ENGLISH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final fallback: the default locale's country as it stands, not forced to upper case.
        return Locale.getDefault().getCountry();
    }

    private static String getNetworkOperator() {
        try {
            TelephonyManager manager = getTelephonyManager();
            if (manager != null) {
                return manager.getNetworkOperator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
