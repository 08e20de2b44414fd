package com.duapps.ad.stats;

public class OnlineStatsConfig {
    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }
}
