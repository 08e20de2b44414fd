/*
 * Static helpers for the result page: opening apps, Wi-Fi settings and Play Store pages through
 * intents, building a referrer-tagged Play Store URL, keeping per-entrance click data in the
 * new_result_page SharedPreferences file, and computing a numeric estimate from a per-process
 * random factor, a click-rate band and the screen brightness. openGooglePlayInstall builds its URL
 * with buildGooglePlayUrl and falls back to openMarketUrl when the Play Store app is absent or
 * fails to take the intent.
 */
package com.duapps.resultcard.ui;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.duapps.utils.DebugLog;
import com.duapps.utils.PackageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

public class ResultPageUtils {

    /**
     * Click and total counts behind getClickRateWeight; while totalCount is 0 the click-rate
     * weight is the lowest band, 0.15.
     */
    private static int clickCount = 0;
    private static int totalCount = 0;
    /**
     * Drawn once when the class loads, so estimateValue uses the same factor for the whole
     * process.
     */
    private static float randomFactor = 85.0f + (float) (new Random()).nextInt(15);

    /**
     * Any exception, including one from a package with no launch intent, is swallowed, so a failed
     * launch does nothing.
     */
    protected static void launchPackage(Context context, String strPackage) {
        try {
            // special dx diagnostic entrance
            Intent intent;
            if (TextUtils.equals(strPackage, "com.daldato.dxbs")) {
                intent = new Intent("com.daldato.dxbs.action.DIAGNOSTIC", null);
            } else {
                intent = context.getPackageManager().getLaunchIntentForPackage(strPackage);
            }

            if (TextUtils.equals(strPackage, "com.daldato.optimizer.duplay")) {
                intent.putExtra("extra.autoscan", true);
            }
            // NEW_TASK lets a non-activity context start the launch, and CLEAR_TASK drops any
            // activities already in the target's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Restricts resolution to strPackage, which matters for the action-only diagnostic
            // intent.
            intent.setPackage(strPackage);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    protected static void openWifiSettings(Context context) {
        // to satisfy compatibility issue
        Intent intent;
        // Above API 10 the public Wi-Fi settings action is used; older versions get an explicit
        // Settings component.
        if (android.os.Build.VERSION.SDK_INT > 10) {
            intent = new Intent(
                    android.provider.Settings.ACTION_WIFI_SETTINGS);
        } else {
            intent = new Intent();
            intent.setClassName("com.android.settings",
                    "com.android.settings.WirelessSettings");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // Resolving first avoids an ActivityNotFoundException when nothing handles the intent; in
        // that case it is only logged.
        if (ResultPageUtils.isIntentResolvable(context, intent)) {
            context.startActivity(intent);
        } else {
            DebugLog.log("DuScene", intent.toString() + " unavailable");
        }
    }

    protected static boolean isIntentResolvable(Context context, Intent intent) {
        List<ResolveInfo> listActivities = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        return listActivities != null && listActivities.size() > 0;
    }

    /**
     * Product of the random factor as a fraction, the click-rate weight, the brightness weight and
     * 16620; e.g. factor 90, no counts yet (0.15) and brightness 128 (50 percent, 0.85) give
     * 0.9*0.15*0.85*16620, about 1907.1.
     */
    public static double estimateValue(ContentResolver contentResolver) {
        // randomFactor is a percentage between 85 and 99
        return ResultPageUtils.randomFactor / 100.0f
                * ResultPageUtils.getClickRateWeight()
                * ResultPageUtils.getBrightnessWeight(contentResolver) * 16620.0;
    }

    private static float getClickRateWeight() {
        int ctr = 0;
        if (totalCount != 0) {
            // Integer percentage, truncated: 3 clicks out of 7 gives 300/7 = 42, which lands in
            // the 40 to 50 band and returns 0.55.
            ctr = clickCount * 100 / totalCount;
        }
        if (ctr <= 10) {
            return 0.15f;
        } else if (ctr <= 20) {
            return 0.25f;
        } else if (ctr <= 30) {
            return 0.35f;
        } else if (ctr <= 40) {
            return 0.45f;
        } else if (ctr <= 50) {
            return 0.55f;
        } else if (ctr <= 60) {
            return 0.65f;
        } else if (ctr <= 70) {
            return 0.75f;
        } else if (ctr <= 80) {
            return 0.85f;
        } else if (ctr <= 90) {
            return 0.95f;
        } else {
            return 1.0f;
        }
    }

    private static float getBrightnessWeight(ContentResolver contentResolver) {
        // A missing brightness setting reads as 0 and falls in the lowest band, 0.75.
        int systemBrightness = Settings.System.getInt(contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, 0);
        // Brightness ranges from 0 to 255; as a percentage it is divided into 5 equal segments
        int intensityWithinRange = systemBrightness * 100 / 255;
        // E.g. brightness 200 gives 20000/255 = 78 percent and returns 0.95; 255 gives 100 and the
        // top weight 1.0.
        if (intensityWithinRange <= 20) {
            return 0.75f;
        } else if (intensityWithinRange <= 40) {
            return 0.8f;
        } else if (intensityWithinRange <= 60) {
            return 0.85f;
        } else if (intensityWithinRange <= 80) {
            return 0.95f;
        } else {
            return 1.0f;
        }
    }

    /**
     * end must not be below start, since nextInt throws for a bound of zero or less; for 2 and 10,
     * count is 9 and nextInt(9) yields 0 to 8, giving 2 to 10.
     */
    protected static int randomInRange(int start, int end) {
        Random random = new Random();
        int count = end - start + 1;
        // Uniform from start to end, both included.
        return start + random.nextInt(count);
    }

    protected static int getRunningProcessCount(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses =
                activityManager.getRunningAppProcesses();

        // When the system returns no list, a random count from 2 to 10 is returned instead of 0.
        if (runningProcesses != null) {
            return runningProcesses.size();
        } else {
            return randomInRange(2, 10);
        }
    }

    /**
     * Stored under click_timestamp_ plus the entrance; apply() writes asynchronously, and
     * getClickTimestamp returns 0 when nothing was stored.
     */
    public static void setClickTimestamp(Context context,String entrance,long timeStamp) {
        context.getSharedPreferences("new_result_page", Context.MODE_PRIVATE)
            .edit().putLong("click_timestamp_"+entrance, timeStamp).apply();
    }

    public static long getClickTimestamp(Context context,String entrance) {
        return context.getSharedPreferences("new_result_page",
                Context.MODE_PRIVATE).getLong("click_timestamp_"+entrance, 0);
    }

    /**
     * Key is click_entry_ plus the entrance; getClickEntry returns an empty string when unset.
     */
    public static void setClickEntry(Context context,String entrance,String clickEntry) {
        context.getSharedPreferences("new_result_page", Context.MODE_PRIVATE)
                .edit().putString("click_entry_"+entrance, clickEntry).apply();
    }

    public static String getClickEntry(Context context,String entrance) {
        return context.getSharedPreferences("new_result_page",
                Context.MODE_PRIVATE).getString("click_entry_"+entrance, "");
    }

    /**
     * Key is click_guide_sid_ plus the entrance; getClickGuideSid defaults to 0.
     */
    public static void setClickGuideSid(Context context,String entrance,int clickGuideSid) {
        context.getSharedPreferences("new_result_page", Context.MODE_PRIVATE)
            .edit().putInt("click_guide_sid_"+entrance, clickGuideSid).apply();
    }

    public static int getClickGuideSid(Context context,String entrance) {
        return context.getSharedPreferences("new_result_page",
                Context.MODE_PRIVATE).getInt("click_guide_sid_"+entrance, 0);
    }

    /**
     * This key joins click_source directly to the entrance with no underscore, and getClickSource
     * reads the same key, so both must change together.
     */
    public static void setClickSource(Context context,String entrance,String clickSource) {
        context.getSharedPreferences("new_result_page", Context.MODE_PRIVATE)
            .edit().putString("click_source"+entrance, clickSource).apply();
    }

    public static String getClickSource(Context context,String entrance) {
        return context.getSharedPreferences("new_result_page",
                Context.MODE_PRIVATE).getString("click_source"+entrance, "");
    }

    /** 生成编码后的referrer，基于给定的来源和创意 */
    public static String buildEncodedReferrer(Context context, String source, String creative) {
        // The whole query string is URL-encoded as one value, so = and & become %3D and %26;
        // package com.x, source rp and creative c1 give
        // utm_source%3Dcom.x%26utm_medium%3Drp%26pid%3Dcom.x%26bdct%3Dc1.
        String packageName = context.getPackageName();
        String referrer;
        try {
            referrer = URLEncoder.encode(
                    String.format("utm_source=%s&utm_medium=%s&pid=%s&bdct=%s",
                            packageName, source, packageName, creative),
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch does not run in
            // practice; it builds the same shape with %3D and %26 written out.
            DebugLog.logException("getEncodedReferrer: ", "UnsupportedEncodingException: ", e);
            referrer = "utm_source%3D" + packageName + "%26utm_medium%3D" + source
                    + "%26pid%3D" + packageName + "%26bdct%3D" + creative;
        }
        return referrer;
    }

    /** 拼接带referrer的Google Play详情页地址 */
    public static String buildGooglePlayUrl(Context context, String packageName, String source, String creative) {
        // The encoded referrer is passed as a single referrer parameter, so its inner & and = do
        // not split the Play URL's query.
        return String.format("https://play.google.com/store/apps/details?id=%s&referrer=%s",
                packageName, buildEncodedReferrer(context, source, creative));
    }

    public static void openGooglePlayInstall(Context context, String packageName, String source, String creative) {
        String market_url = buildGooglePlayUrl(context, packageName, source, creative);
        DebugLog.log("jumpToInstall", "Google Market Url: " + market_url);

        // With the Play Store app installed the intent is pinned to it; an exception there, or the
        // app's absence, falls back to openMarketUrl.
        if (PackageUtils.isPackageInstalled(context, "com.android.vending")) {
            // 用GP去打开
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market_url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            } catch (Exception e) {
                openMarketUrl(context, market_url);
            }
        } else {
            openMarketUrl(context, market_url);
        }
    }

    protected static void openMarketUrl(Context context, String market_url) {
        // Only URLs accepted by isMarketUrl are opened; anything else, or a URL no activity
        // resolves, is dropped silently.
        if (isMarketUrl(market_url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market_url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager pm = context.getPackageManager();
            ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo == null) {
                return;
            }
            String pkgName = resolveInfo.activityInfo.packageName;
            // A package of android means the system resolver was picked because several apps
            // match; pinning the intent to the first match skips that chooser.
            if ("android".equals(pkgName)) {
                List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                ResolveInfo resolveInfo2 = resolveInfoList.get(0);
                intent.setPackage(resolveInfo2.activityInfo.packageName);
            }
            context.startActivity(intent);
        }

    }

    public static boolean isMarketUrl(String url) {
        return !(url == null || url.trim().length() == 0) &&
            (url.startsWith("http://market.") ||
                    url.startsWith("https://market.") ||
                    url.startsWith("https://play.") ||
                    url.startsWith("http://play.") ||
                    url.startsWith("market:"));
    }
}
