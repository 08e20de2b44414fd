package com.norroro.memorybooster;

/**
 * Fixed settings of this app build.
 */
public class AppConfig {

    /** Channel under which the charging screen protects this app's swipe panel. */
    public static final int SWIPE_PROTECT_CHANNEL = 1;
}
