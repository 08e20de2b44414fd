package com.dl.shell.grid.innerpop.log;

/**
 * The inner pop-up's log switch.
 */
public class InnerPopLog {
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }
}
