/*
 * Reacts to connectivity broadcasts for SearchFragmentActivity. When the network is available it
 * dismisses the no-network fragment's dialog. If no ad fragment is attached, it puts a fresh
 * AdFragment into the container. It reads and writes the activity's receiverRegistered flag and
 * uses its fragmentManager, fragmentCallback and sourceTag.
 */
package com.duapps.search.ui.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.search.ui.content.AdFragment;
import com.duapps.search.ui.content.NoNetFragment;

class NetworkChangeReceiver extends BroadcastReceiver {

    final SearchFragmentActivity activity;

    NetworkChangeReceiver(SearchFragmentActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The first broadcast after registration is skipped because the flag is still false.
        // Android delivers the sticky connectivity state right away, and onCreate already chose
        // the fragment for it.
        if (activity.receiverRegistered) {
            if (CommonUtils.isNetworkAvailable(context)) {
                NoNetFragment noNetFragment = (NoNetFragment) activity.fragmentManager.findFragmentByTag("noNetFragment");
                if (noNetFragment != null) {
                    LogHelper.d(SearchFragmentActivity.TAG, "noNetFragment.dismissDialog");
                    noNetFragment.dismissDialog();
                }
                if (activity.fragmentManager.findFragmentByTag("adFragemet") == null) {
                    LogHelper.d(SearchFragmentActivity.TAG, "add new ad fragment");
                    AdFragment adFragment = new AdFragment();
                    adFragment.setListener(activity.fragmentCallback);
                    Bundle adFragmentArg = new Bundle();
                    adFragmentArg.putString("sourceTagKey", activity.sourceTag);
                    adFragment.setArguments(adFragmentArg);
                    // commitAllowingStateLoss because the broadcast can arrive after the activity
                    // saved its state, where commit would throw.
                    activity.fragmentManager.beginTransaction().replace(ViewIds.container, adFragment, "adFragemet").commitAllowingStateLoss();
                }
            }
        }
        // Set on every call, so the checks above run from the second broadcast on.
        activity.receiverRegistered = true;
    }
}
