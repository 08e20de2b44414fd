/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): the SDK's
 * content provider addresses (authority "<package>.presage", one path per stored value) and the
 * app's API key (meta-data "presage_key").
 */
package io.presage.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PresageProvider {
    public enum UriType {
        AAID, ADS_OPTIN, ADS_TIMEOUT, APIKEY, DATA_OPTIN_ABOVE_V_2_1, LAUNCH_OPTIN, MY_PROFIG_APIKEY,
        PROFIG, PROFIG_JSON, SDK_BUILD, SDK_VERSION
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".presage";
    }

    public static Uri getUri(UriType type, String authority) {
        if (authority == null) {
            return null;
        }
        return Uri.parse("content://" + authority + "/" + type.name().toLowerCase());
    }

    public static String getApiKey(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : String.valueOf(info.metaData.get("presage_key"));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
