/*
 * Action callback handed to the ad manager as its dismiss listener; any action closes the whole
 * search window.
 */
package com.duapps.search.ui;

import com.duapps.search.ui.view.ActionCallback;

class SearchBarDismissListener implements ActionCallback {
    final SearchWindow owner;

    SearchBarDismissListener(SearchWindow window) {
        owner = window;
    }

    @Override
    public void onAction() {
        owner.close();
    }
}
