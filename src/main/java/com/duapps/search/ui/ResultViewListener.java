/*
 * Search callback for the ad view. A submitted query loads the result page, and a confirm shows
 * the no-network view; its controller and view are created lazily, so repeated confirms add the
 * view only once.
 */
package com.duapps.search.ui;

import com.duapps.search.ui.view.NoNetworkController;
import com.duapps.search.ui.view.SearchCallback;

class ResultViewListener implements SearchCallback {
    final SearchWindow owner;

    ResultViewListener(SearchWindow window) {
        owner = window;
    }

    @Override
    public void onSubmit(String searchUrl) {
        owner.loadResultPage(searchUrl, 2);
    }

    @Override
    public void onConfirm() {
        if (owner.noNetworkController == null) {
            owner.noNetworkController = new NoNetworkController(owner.appContext);
        }
        if (owner.noNetworkView == null) {
            owner.noNetworkView = owner.noNetworkController.createView(owner.rootView);
            owner.contentContainer.addView(owner.noNetworkView);
        }
    }
}
