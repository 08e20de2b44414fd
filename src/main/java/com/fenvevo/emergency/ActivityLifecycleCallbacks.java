package com.fenvevo.emergency;

import android.app.Activity;
import android.os.Bundle;

import com.fenvevo.emergency.prefs.EmergencyPrefs;
import com.fenvevo.emergency.ui.UpdateDialog;
import com.fenvevo.emergency.utils.EventReporter;
import com.fenvevo.emergency.utils.IntentUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the update prompt when the host's chosen activity is created, but only while the current
 * content enables updates.
 */
class ActivityLifecycleCallbacks extends ActivityLifecycleAdapter{
    
    final EmergencyManager manager;
    
    ActivityLifecycleCallbacks(EmergencyManager manager){
        this.manager = manager;
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        if (activity.getClass().equals(manager.activityClass) && EmergencyManager.data != null && EmergencyManager.data.isUpdateEnabled()) {
            // If the package is already installed, only a dialog appears. Otherwise the update
            // activity is launched at most three times per calendar day.
            if (IntentUtils.isPackageInstalled(activity, EmergencyManager.data.getPackageName())) {
                new UpdateDialog(activity).show();
                EventReporter.getInstance(activity).report("em", "em_dialog_show", 1);
            } else {
                final long time = System.currentTimeMillis(); 
                final Date nowDate = new Date();
                final Date lastDate = new Date(EmergencyPrefs.getLastShowMainEmTime());
                
                final Calendar calendarNowDay = Calendar.getInstance();
                calendarNowDay.setTime(nowDate);
                
                final Calendar calendarLastDay = Calendar.getInstance();
                calendarLastDay.setTime(lastDate);
                
                // Compares calendar fields in the default time zone rather than a 24-hour window,
                // so the count resets at local midnight. A stored time of 0 falls decades ago and
                // never matches today.
                boolean isSameDay = calendarNowDay.get(Calendar.YEAR) == calendarLastDay.get(Calendar.YEAR)
                        && calendarNowDay.get(Calendar.MONTH) == calendarLastDay.get(Calendar.MONTH)
                        && calendarNowDay.get(Calendar.DAY_OF_MONTH) == calendarLastDay.get(Calendar.DAY_OF_MONTH);
                // The first launch of a new day stores 1; later launches that day increment it
                // until it reaches 3.
                if (!isSameDay || EmergencyPrefs.getShowMainEmTimes() < 3) {
                    EmergencyPrefs.setShowMainEmTimes(isSameDay ? EmergencyPrefs.getShowMainEmTimes() + 1 : 1);
                    EmergencyPrefs.setLastShowMainEmTime(time);
                    manager.launchUpdateActivity(manager.context, 0);
                }
            }
        }
    }
}
