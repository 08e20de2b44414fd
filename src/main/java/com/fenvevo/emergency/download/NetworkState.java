/*
 * Answers a NetworkInfoProvider's questions from the device's connectivity state. Roaming is
 * reported only for an active mobile connection, and the traffic and duration limits are
 * unbounded.
 */
package com.fenvevo.emergency.download;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkState implements NetworkInfoProvider {
    private Context context;

    private NotificationManager notificationManager;

    public NetworkState(Context context) {
        this.context = context;
        notificationManager = (NotificationManager)this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
    @Override
    public boolean isRoaming() {
        // Returns false when the connectivity service or the active network is missing, so an
        // offline device counts as not roaming.
        ConnectivityManager connectivityManager = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            boolean isMobile = activeNetInfo != null
                    && (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE);
            if (isMobile && activeNetInfo.isRoaming()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public Long getMaxTrafficBytes() {
        // Long.MAX_VALUE leaves no practical cap on bytes or on time.
        return Long.MAX_VALUE;
    }

    @Override
    public Long getMaxDurationMs() {
        return Long.MAX_VALUE;
    }

}
