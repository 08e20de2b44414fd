/*
 * Converts dp to pixels using the screen density, which is read once and cached.
 */
package com.fenvevo.emergency.utils;

import android.content.Context;

public class DisplayUtils {
    private static float cachedDensity = 0;

    public static int dpToPx(Context context, float dp) {
    	if (context == null || dp <= 0) return 0;
    	
    	if (cachedDensity == 0) {
    		cachedDensity = context.getResources().getDisplayMetrics().density;
    	}
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int)(dp * cachedDensity + 0.5f);
    }    
}
