/*
 * Runs on the manager's main handler and switches the owner to its load-failed view.
 */
package com.duapps.search.ui.view;

class LoadFailedRunnable implements Runnable {

    final SearchAdManager owner;

    LoadFailedRunnable(SearchAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showLoadFailed();
    }

}
