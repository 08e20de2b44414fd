/*
 * Reacts to connectivity changes for a search window. Once the network is available, it closes the
 * no-network dialog and, if no ad manager exists yet, builds one, adds its view to the content
 * area and wires it to the window's query, dismiss and ad-click callbacks.
 */
package com.duapps.search.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.search.ui.view.SearchAdManager;

class NetworkChangeReceiver extends BroadcastReceiver {
    final SearchWindow owner;

    NetworkChangeReceiver(SearchWindow window) {
        owner = window;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag is false on the first delivery, so that call only arms it for later ones.
        if (owner.hasConnectivityEvent && CommonUtils.isNetworkAvailable(context)) {
            // 当网络连接发生变化的广播会执行一次onReceiver方法, 需要排除首次执行
            if (owner.noNetworkController != null) {
                owner.noNetworkController.dismissDialog();
            }
            // An existing manager is kept, so repeated reconnects add the ad view only once.
            if (owner.searchAdManager == null) {
                Bundle bundle = new Bundle();
                bundle.putString("sourceTagKey", owner.searchSourceTag);
                bundle.putInt("sidKey", owner.searchSid);
                owner.searchAdManager = new SearchAdManager(owner.appContext, bundle);
                owner.adView = owner.searchAdManager.createView(owner.rootView);
                if (owner.adView != null) {
                    owner.contentContainer.addView(owner.adView);
                    owner.searchAdManager.setQueryHandler(owner.resultViewCallback);
                    owner.searchAdManager.setDismissListener(owner.searchBarCallback);
                    owner.searchAdManager.setAdClickListener(owner.closeCallback);
                }
            }
        }
        owner.hasConnectivityEvent = true;
    }
}
