package com.lemon.sweetcandy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class BatteryUtils {

    /** Minutes until the battery is full, or -1 while unknown. */
    public static long getRemainingChargingTime(Context context) {
        ChargingManager manager = ChargingManager.getInstance(context);
        return manager.getRemainingMinutes(ChargingManager.getLevel(manager.getBatteryState()));
    }

    /** A tap on the info area opens the system's battery usage page. */
    public static void handleInfoClick(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no battery page on this device
        }
    }
}
