package com.renrelix.fsdk.callmonitor.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a call's start timestamp as the clock time the cards show ("HH:mm").
 */
public final class DurationFormatter {
    public static String format(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String formatDuration(long time) {
        return format(time);
    }

    public static String formatTime(long time) {
        return format(time);
    }
}
