/*
 * Relays a provider's results to whatever listener SearchDataManager holds in its callback field,
 * passing each loaded TextView through rebuildViews first. When that field is null, as after
 * release, both results and errors are dropped.
 */
package com.duapps.search.internal.engine;

import android.widget.TextView;

import com.duapps.search.internal.provider.ProviderListener;

import java.util.List;

class BuzzDataListener implements ProviderListener {
    final SearchDataManager controller;

    BuzzDataListener(SearchDataManager controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(List<TextView> list) {
        if (controller.callback != null) {
            List<TextView> newList = controller.rebuildViews(list);
            controller.callback.onLoaded(newList);
        }
    }

    @Override
    public void onError(int errorCode) {
        if (controller.callback != null) {
            controller.callback.onError(errorCode);
        }
    }
}
