package com.duapps.ad.mopub.util;

/**
 * used to parse number
 */
public class Numbers {
    private Numbers() {}

    /**
     * Null, non-numeric strings and any other type all fall back to 4.5; a Number is narrowed to
     * float.
     */
    public static Float parseFloat(Object obj) {
        // if null return 4.5
        if (obj == null) {
            return 4.5f;
        }
        if (obj instanceof Number) {
            return Float.valueOf(((Number) obj).floatValue());
        }
        // if object is a String, parse float
        if (obj instanceof String) {
            try {
                return Float.valueOf((String) obj);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 4.5f;
            }
        }
        return 4.5f;
    }
}
