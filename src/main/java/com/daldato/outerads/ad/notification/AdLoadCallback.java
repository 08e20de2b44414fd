/*
 * Reports one ad load's outcome: an error code, or a built notification.
 */
package com.daldato.outerads.ad.notification;

import android.app.Notification;

public interface AdLoadCallback {
    void onError(int errorCode);

    void onSuccess(Notification notification, boolean bigImage);
}
