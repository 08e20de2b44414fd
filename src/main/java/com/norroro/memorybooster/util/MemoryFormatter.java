package com.norroro.memorybooster.util;

import java.util.Locale;

/**
 * Formats byte counts for display: B, KB, MB, GB, each step 1024 times the last.
 */
public class MemoryFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Returns {amount, unit}. Bytes are whole numbers; larger units get one decimal below 100.
     * For example 1536 gives {"1.5", "KB"} and 0 gives {"0", "B"}.
     */
    public static String[] format(long bytes) {
        return format(bytes, 1);
    }

    /**
     * The amount and unit in one string, such as "2.0MB"; without decimals when oneDecimal is
     * false, such as "2MB". 0 gives "0B".
     */
    public static String format(long bytes, boolean oneDecimal) {
        String[] parts = format(bytes, oneDecimal ? 1 : 0);
        return parts[0] + parts[1];
    }

    public static String formatSize(long bytes, boolean oneDecimal) {
        return format(bytes, oneDecimal);
    }

    private static String[] format(long bytes, int decimals) {
        if (bytes <= 0) {
            return new String[] {"0", UNITS[0]};
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String amount;
        if (unit == 0 || decimals == 0 || value >= 100) {
            amount = String.valueOf(Math.round(value));
        } else {
            amount = String.format(Locale.US, "%.1f", value);
        }
        return new String[] {amount, UNITS[unit]};
    }
}
