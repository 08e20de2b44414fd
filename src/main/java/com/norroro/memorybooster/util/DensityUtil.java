/*
 * Converts dp to pixels, reading screen density once and reusing it.
 */
package com.norroro.memorybooster.util;

import android.content.Context;

public class DensityUtil {
    private static float density = 0;

    public static int dpToPx(Context context, float dpValue) {
        if (context == null || dpValue <= 0f) {
            return 0;
        }
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 gives 28 px.
        return (int) (dpValue * density + 0.5f);
    }
}
