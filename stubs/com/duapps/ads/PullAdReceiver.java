/*
 * Stand-in for the maker's recommend-ad client (not in the first commit; it pulls from the maker's
 * ad server): a pull refreshes the recommended apps from the local inventory (RecommendManager).
 */
package com.duapps.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The periodic pull alarm's receiver. */
public class PullAdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdRequestManager.getInstance().pull(context);
    }
}
