/*
 * Connectivity helpers. They classify the active network as none, Wi-Fi-like, 2G or 3G, and check
 * whether any network is connected or a SIM is usable. They also open Wi-Fi or mobile-data
 * settings, falling back to other screens or a toast when the preferred one is unavailable.
 * getNetworkType reuses a ConnectivityManager cached from its first context, while the other
 * methods fetch system services on each call.
 */
package com.fenvevo.emergency.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.fenvevo.emergency.StringIds;

public class NetworkUtils {
    /**
     * Filled on first use and kept for the life of the process; the first context passed supplies
     * it.
     */
    private static ConnectivityManager connectivityManager;
    /**
     * Return codes of getNetworkType.
     */
    public static final int NETWORK_TYPE_NONE = -1;
    public static final int NETWORK_TYPE_Wifi = 1;
    public static final int NETWORK_TYPE_2G = 2;
    public static final int NETWORK_TYPE_3G = 3;
    private static ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        if (cm != null) {
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                int nwType = mNetworkInfo.getType();
                int nwSubType = mNetworkInfo.getSubtype();
                // WiMAX and Ethernet are reported as NETWORK_TYPE_Wifi as well.
                if (nwType == ConnectivityManager.TYPE_WIFI || nwType == ConnectivityManager.TYPE_WIMAX || nwType == ConnectivityManager.TYPE_ETHERNET) {
                    return NETWORK_TYPE_Wifi;
                }
                // Bluetooth enters this switch only with a positive subtype. Bluetooth with
                // subtype 0, like MMS, skips the 2G fallback below and ends at NETWORK_TYPE_NONE.
                if (nwType == ConnectivityManager.TYPE_MOBILE || (nwType == ConnectivityManager.TYPE_BLUETOOTH && nwSubType > 0)) {
                    // UMTS, the HSPA family, EVDO, eHRPD and LTE map to 3G. GPRS, EDGE, CDMA,
                    // 1xRTT, iDEN, the raw subtypes 16, 18 and 19, unknown, and anything unlisted
                    // map to 2G. For example, a mobile network with subtype LTE returns
                    // NETWORK_TYPE_3G.
                    switch (nwSubType) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return NETWORK_TYPE_2G;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return NETWORK_TYPE_2G;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:// 14
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:// 12
                        return NETWORK_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return NETWORK_TYPE_2G;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return NETWORK_TYPE_2G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NETWORK_TYPE_3G;
                    case 16:
                        return NETWORK_TYPE_2G;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORK_TYPE_2G;
                    case 18:
                        return NETWORK_TYPE_2G;
                    case 19:
                        return NETWORK_TYPE_2G;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        return NETWORK_TYPE_2G;
                    default:
                        return NETWORK_TYPE_2G;
                    }
                }
                // 其他类型（除彩信与蓝牙外）按 2G 处理
                if (nwType != ConnectivityManager.TYPE_MOBILE_MMS && nwType != ConnectivityManager.TYPE_BLUETOOTH) {
                    return NETWORK_TYPE_2G;
                }
            }
        }
        // Also returned when there is no connectivity service or no active network.
        return NETWORK_TYPE_NONE;
    }
    
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Scans every network rather than only the active one, so any connected interface
            // returns true.
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public static boolean isSimReady(Context context) {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = manager.getSimState();
        // Only the absent and unknown states count as not ready. Every other state, including
        // locked ones such as PIN required, returns true.
        switch(simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return false;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                return false;
            case TelephonyManager.SIM_STATE_READY:
            default:
                return true;
        }
    }
    
    public static void enableWifi(Context context) {
        // With CHANGE_WIFI_STATE granted, Wi-Fi is switched on directly. Otherwise the Wi-Fi
        // settings screen is opened for the user.
        int hasCHANGE_WIFI_STATE = context.getPackageManager().checkPermission("android.permission.CHANGE_WIFI_STATE",context.getPackageName());
        boolean hasHangeWifi = hasCHANGE_WIFI_STATE == PackageManager.PERMISSION_GRANTED?true:false;
        if(hasHangeWifi) {
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);
        } else {
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
    
    public static void openDataSettings(Context context) {
        if(isSimReady(context)) {
            Intent intent = new Intent();
            // The data-usage screen of the com.android.settings package is tried first, then the
            // general wireless settings. A no-SIM toast is shown when neither resolves or when no
            // SIM is ready.
            ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
            intent.setComponent(cn);
            if(IntentUtils.canResolveIntent(context,intent)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                if(IntentUtils.canResolveIntent(context, i)) {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    Toast.makeText(context,StringIds.switchwidget_no_sim, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(context,StringIds.switchwidget_no_sim, Toast.LENGTH_LONG).show();
        }
    }
}
