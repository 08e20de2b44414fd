package com.dl.shell.grid.download;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps in the grid's debug logs (the install checks are IntentUtils').
 */
public class AppInstallChecker {
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
