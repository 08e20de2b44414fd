/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): the SDK's
 * background service, which other apps with the SDK find by the action
 * "io.presage.PresageService.PIVOT". It does no work here.
 */
package io.presage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PresageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
