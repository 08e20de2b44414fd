/*
 * Static helpers over one private SharedPreferences file for result-page card state: per-page-type
 * ad show counters, the last result-page show time and the last recommended package. Every counter
 * read first runs the expiry check. Counts are therefore cleared lazily, once more than a day has
 * passed since the last clear, rather than by a timer.
 */
package com.duapps.resultcard;

import android.content.Context;
import android.content.SharedPreferences;

import com.duapps.ad.base.SharedPreferencesCompat;
import com.duapps.utils.DebugLog;

import java.util.concurrent.TimeUnit;

/**
 * 保存结果页卡片展示相关信息
 */
public class CardPrefs {

    /**
     * Cached on the first call; later calls reuse it, whatever context they pass.
     */
    private static SharedPreferences prefs = null;

    private static final boolean debugEnabled = DebugLog.isEnabled();

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("result_card_info", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void recordShowTime(Context context) {
        SharedPreferencesCompat.apply(getPrefs(context).edit().putLong("result_show_time", System.currentTimeMillis()));
    }

    public static long getShowTime(Context context) {
        return getPrefs(context).getLong("result_show_time", 0);
    }

    /**
     * 获取一天内所有原生广告位卡片累计展示总次数
     */
    public static int getTotalShown(Context context) {
        // Sums the per-type counters; each getAdShown call runs the expiry check, so the first one
        // does any reset.
        int total = 0;
        for (PageType type : PageType.values()) {
            total += getAdShown(context, type.getKey());
        }
        return total;
    }

    /**
     * 记录某一类型的卡片累计展示次数
     */
    public static void addAdShown(Context context, String type, int count) {
        // Read-modify-write whose read also runs the expiry check, so an expired counter restarts
        // from the added count. Example: stored 4, add 1, result 5.
        int temp = getAdShown(context, type);
        SharedPreferencesCompat.apply(getPrefs(context).edit().putInt("result_ad_total_" + type, temp + count));
    }

    /**
     * 获取某一类型的卡片累计展示次数
     *
     * @param type 位置类型
     */
    public static int getAdShown(Context context, String type) {
        resetDailyCountsIfExpired(context);
        return getPrefs(context).getInt("result_ad_total_" + type, 0);
    }

    /**
     * 重置某一类型卡片累计展示次数
     */
    public static void resetAdShown(Context context, String type) {
        SharedPreferencesCompat.apply(getPrefs(context).edit().putInt("result_ad_total_" + type, 0));
    }

    // 清除的时间
    private static void setClearShowCount(Context context, long when) {
        SharedPreferencesCompat.apply(getPrefs(context).edit().putLong("prefs_clear_show_count", when));
    }

    private static long getClearShowCount(Context context) {
        return getPrefs(context).getLong("prefs_clear_show_count", 0);
    }

    public static void resetDailyCountsIfExpired(Context context) {
        long lastClearTime = getClearShowCount(context);
        long currentTime = System.currentTimeMillis();
        // The first run only stamps the time; the window starts there and nothing is reset.
        if (lastClearTime == 0) {
            setClearShowCount(context, currentTime);
        } else {
            long diff = currentTime - lastClearTime;
            // The window rolls from the last clear, not from midnight. Cleared at time T, a read
            // at T+24h keeps the counts, and a read at T+25h clears every type.
            if (diff > TimeUnit.DAYS.toMillis(1)) {
                for (PageType type : PageType.values()) {
                    CardPrefs.resetAdShown(context, type.getKey());
                }

                if (debugEnabled) {
                    DebugLog.info("ResultCard",
                            "结果页卡片展示次数清零完成");
                }
                // Stamped after the resets so the next window starts from this read.
                setClearShowCount(context, currentTime);
            }
        }
    }

    // -------------记录最近一次推荐的APP key-------------

    public static void setRecommendPkg(Context context, String pkg) {
        SharedPreferencesCompat.apply(getPrefs(context).edit().putString("recommend_pkg", pkg));
    }

    public static String getRecommendPkg(Context context) {
        String defaultPkg = "";
        return getPrefs(context).getString("recommend_pkg", defaultPkg);
    }

}
