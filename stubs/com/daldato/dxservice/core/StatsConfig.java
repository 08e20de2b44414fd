/*
 * Stand-in for the settings of the maker's stats service (not in the first commit): its debug log
 * switch, the channel and the server environment the callers choose. With nothing uploaded, the
 * channel and environment are only kept.
 */
package com.daldato.dxservice.core;

import android.util.Log;

public class StatsConfig {

    private static boolean debug;
    private static String channel;
    private static String environment;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void setChannel(String name) {
        channel = name;
    }

    public static void setEnvironment(String name) {
        environment = name;
    }
}
