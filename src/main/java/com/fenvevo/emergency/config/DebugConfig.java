package com.fenvevo.emergency.config;

/** The emergency part's settings, given by EmergencyManager.init. */
public class DebugConfig {
    public static final String NOTIFICATION_ACTION = ".emergency.action.SHOW_NOTIFICATION";
    public static final String UPDATE_ACTION = ".emergency.action.DOWNLOAD_UPDATE";

    public static boolean debug = false;
    public static String category;
    public static String packageName;
    /** The broadcast actions, the host package followed by the suffixes above. */
    public static String notificationAction = NOTIFICATION_ACTION;
    public static String updateAction = UPDATE_ACTION;
}
