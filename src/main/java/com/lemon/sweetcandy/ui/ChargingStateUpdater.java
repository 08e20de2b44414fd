/*
 * Runnable that refreshes the view's charging section from a charging flag and battery level
 * captured when the runnable was built. Any nonzero flag counts as charging. Below 100 percent it
 * shows the remaining time from BatteryUtils. At 100 or above it shows the complete text and hides
 * the timer. When not charging it makes all three views invisible.
 */
package com.lemon.sweetcandy.ui;

import com.lemon.sweetcandy.BatteryUtils;
import com.lemon.sweetcandy.ChargingManager;
import com.lemon.sweetcandy.StringRes;
import com.lemon.sweetcandy.util.EventTracker;

class ChargingStateUpdater implements Runnable {
    final HealthMakeSlideView view;
    final int isCharging;
    final int batteryLevel;

    ChargingStateUpdater(HealthMakeSlideView view, int isCharging, int batteryLevel) {
        this.view = view;
        this.isCharging = isCharging;
        this.batteryLevel = batteryLevel;
    }

    public void run() {
        long time;
        if (isCharging != 0) {
            if (batteryLevel >= 100) {
                view.chargingStateText.setText(StringRes.charging_screen_charging_complete);
                // 8 is View.GONE, so the timer gives up its layout space here, unlike the
                // INVISIBLE (4) used when not charging.
                view.chargingTimeView.setVisibility(8);
                // The event is reported only while the charge count is positive; zeroing it keeps
                // later refreshes at full level from reporting again until the count rises.
                if (ChargingManager.getInstance(this.view.context).getChargeCount() > 0) {
                    ChargingManager.getInstance(this.view.context).setChargeCount(0);
                    EventTracker.report(this.view.context.getApplicationContext(), "ls_g",
                            "ls_t_c", Integer.valueOf(1));
                }
            } else {
                view.chargingTimeView.setVisibility(0);
                time = BatteryUtils.getRemainingChargingTime(this.view.context);
                // A result of -1 is shown through setTime(0, 0) instead of being passed to
                // setRemainingTime.
                if (time == -1) {
                    view.chargingTimeView.setTime(0, 0);
                } else {
                    view.chargingTimeView.setRemainingTime((int) (time));
                }
                view.chargingStateText.setText(StringRes.battery_info_remaining_charging_time);
            }
            view.chargingStateText.setVisibility(0);
            view.chargingInfoView.setVisibility(0);
        } else {
            view.chargingStateText.setVisibility(4);
            view.chargingTimeView.setVisibility(4);
            view.chargingInfoView.setVisibility(4);
        }
    }
}
