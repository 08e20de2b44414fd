/*
 * Reads the first run of decimal digits in a string as an int, ignoring any sign. For example,
 * "v12.3" gives 12.
 */
package com.norroro.memorybooster.util;

public class NumberParser {
    public static int parseFirstInt(String value, int defVal) {
        int len = value.length();
        int startIndex = 0, endIndex = len;
        boolean foundStart = false;
        for (int i = 0; i < len; i++) {
            char ch = value.charAt(i);
            if (ch >= '0' && ch <= '9') {
                if (!foundStart) {
                    foundStart = true;
                    startIndex = i;
                }
            } else if (foundStart) {
                endIndex = i;
                break;
            }
        }
        // With no digits the whole string is parsed and fails, so defVal is returned; an empty
        // string or a run too large for an int also gives defVal.
        try {
            return Integer.parseInt(value.substring(startIndex, endIndex));
        } catch (NumberFormatException e) {
        }
        return defVal;
    }
}
