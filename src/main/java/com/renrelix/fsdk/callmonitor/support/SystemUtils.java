/*
 * Static helpers for the call monitor: pixel conversion, call icons, status bar height, Wi-Fi
 * state, SIM country and spam checks. toInternationalNumber, getSimCountry and findCountryCode
 * together prefix bare numbers with a dialing code looked up in the countries.json asset, cached
 * in countryCode. isSpamNumber asks NumberInfoStore first and then SpamDatabase, releasing the
 * database after each lookup.
 */
package com.renrelix.fsdk.callmonitor.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renrelix.fsdk.AttrIds;
import com.renrelix.fsdk.DimenIds;
import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.NumberInfoStore;
import com.renrelix.fsdk.theme.ThemeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SystemUtils {
    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static String countryCode = null;

    /**
     * Multiplies by screen density and adds 0.5 so the int cast rounds positive values to the
     * nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int dp2px(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static String toInternationalNumber(String str) {
        if (!str.startsWith("+")) {
            // The dialing code is looked up once and cached; a null result is retried on the next
            // call and leaves the number unchanged. Example: "5551234" with code "1" becomes
            // "+15551234"; leading zeros are kept as they are.
            if (countryCode == null) {
                countryCode = findCountryCode(getSimCountry());
            }
            if (countryCode != null) {
                StringBuilder stringBuilder = new StringBuilder("+");
                stringBuilder.append(countryCode).append(str);
                str = stringBuilder.toString();
            }
        }
        return str;
    }

    public static void openPolicyPage() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://redirector.example/static/download/SDKPolicy.html"));
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the activity starts from the
            // application context; the chooser wraps the intent in a new one, so the flag is set
            // again on that.
            intent.addFlags(268435456);
            intent = Intent.createChooser(intent, "");
            intent.addFlags(268435456);
            AppContext.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setCallIcon(ImageView imageView, boolean isMissed, boolean isOutgoing) {
        if (imageView != null) {
            // Outgoing takes precedence over missed; a missed incoming call uses the fixed
            // miss_icon drawable, and nothing is set when attribute resolution returns null.
            int[] resolveAttributes = ThemeHelper.resolveAttributes(imageView.getContext(), new int[]{AttrIds.caller_corner_icon_outgoing, AttrIds.caller_corner_icon_receive}, new int[]{333, 333});
            if (resolveAttributes != null) {
                if (isOutgoing) {
                    imageView.setImageResource(resolveAttributes[0]);
                } else if (isMissed) {
                    imageView.setImageResource(DrawableIds.miss_icon);
                } else {
                    imageView.setImageResource(resolveAttributes[1]);
                }
            }
        }
    }

    public static int getStatusBarHeight() {
        Context context = AppContext.getContext();
        // Starts from the SDK's own default height and switches to the platform's
        // status_bar_height dimension when that resource is found (identifier above 0).
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(DimenIds.status_bar_default_height);
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            dimensionPixelOffset = context.getResources().getDimensionPixelSize(identifier);
        }
        return dimensionPixelOffset;
    }

    public static void setMissedCallIcon(ImageView imageView, boolean isMissed, boolean isOutgoing) {
        if (imageView != null) {
            new StringBuilder("ismiss:").append(isMissed).append(",outgoint:").append(isOutgoing);
            // Only a missed incoming call shows the icon (0, VISIBLE); every other case uses 4,
            // INVISIBLE, which hides it but keeps its layout space.
            if (isMissed && !isOutgoing) {
                imageView.setVisibility(0);
                imageView.setImageResource(DrawableIds.miss_icon);
            } else {
                imageView.setVisibility(4);
            }
        }
    }

    public static boolean isSpamNumber(String str) {
        boolean isSpam = false;
        // Type 14 from NumberInfoStore counts as spam at once; a negative type falls back to the
        // spam filter, and any other non-negative type gives false without touching it.
        int numberType = NumberInfoStore.getNumberType(str);
        if (numberType == 14) {
            return true;
        }
        if (numberType < 0 && SpamDatabase.getInstance() != null) {
            new StringBuilder(" spam pool  exist ").append(toInternationalNumber(str));
            isSpam = SpamDatabase.isSpam(toInternationalNumber(str));
            // The filter is released right after one lookup, so every call reaching this branch
            // reads the file from disk again.
            SpamDatabase.release();
        }
        return isSpam;
    }

    public static String getSimCountry() {
        TelephonyManager telephonyManager = TelephonyUtils.getTelephonyManager();
        // A missing TelephonyManager or an empty SIM ISO falls back to the default locale's
        // country; both results are lower-cased.
        String simCountryIso = telephonyManager != null ? telephonyManager.getSimCountryIso() : "";
        if (simCountryIso == null || TextUtils.isEmpty(simCountryIso)) {
            return Locale.getDefault().getCountry().toLowerCase();
        }
        return simCountryIso.toLowerCase();
    }

    private static String findCountryCode(String str) {
        String result = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            Context context = AppContext.getContext();
            if (context == null) {
                return result;
            }
            AssetManager assets = context.getAssets();
            // Reads the whole countries.json asset into one string; on a read failure only the
            // lines gathered so far are parsed.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open("countries.json")));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Expects an object COUNTRY_LIST holding array C; the first entry whose CCN equals the
            // ISO ignoring case supplies its CC value. A missing key throws inside the try, and no
            // match or any error returns null.
            JSONArray optJSONArray = new JSONObject(stringBuilder.toString()).optJSONObject("COUNTRY_LIST").optJSONArray("C");
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                String optString = optJSONObject2.optString("CCN");
                if (optString != null && str != null && optString.equalsIgnoreCase(str)) {
                    return optJSONObject2.optString("CC");
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return result;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService("connectivity");
        // True only when an active network exists and its type is 1,
        // ConnectivityManager.TYPE_WIFI.
        return (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null || connectivityManager.getActiveNetworkInfo().getType() != 1) ? false : true;
    }
}
