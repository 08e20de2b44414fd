package com.daldato.lazyswipe.coop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ui.FloatHelperManager;
import com.daldato.lazyswipe.util.SwipeSharedPref;

/**
 * A sibling app changed its swipe (com.duapps.lazyswipe.action.DuSwipeRefresh): while this app's
 * swipe is on, its triggers step back when a sibling now takes precedence and come back when none
 * does; the float helper follows.
 */
class RefreshReceiver extends BroadcastReceiver {
    static final String ACTION = "com.duapps.lazyswipe.action.DuSwipeRefresh";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getPackageName().equals(intent.getStringExtra("pkg_from"))
                || !SwipeSharedPref.getInstance().isSwipeSwitchOn()) {
            return;
        }
        if (SwipeCoopServiceMgr.isCoopRequired(context)) {
            SwipeManager.getInstance().postUpdate();
        } else {
            SwipeManager.getInstance().postSetEnabled(false);
        }
        FloatHelperManager.getInstance(context).onSettingsChanged();
    }
}
