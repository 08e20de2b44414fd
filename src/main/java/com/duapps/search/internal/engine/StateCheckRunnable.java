/*
 * Decides the icon's state on the main thread. If DuSearchCoopHelper says to cooperate, it tears
 * the icon down. If the icon should show and search is supported, it registers the controller for
 * foreground changes and shows the icon. Otherwise updateFloatVisibility removes or keeps it.
 */
package com.duapps.search.internal.engine;

import com.duapps.search.DuSearchCoopHelper;
import com.daldato.foreground.AppForegroundMonitor;

class StateCheckRunnable implements Runnable {
    final FloatWindowController manager;

    StateCheckRunnable(FloatWindowController manager){
        this.manager = manager;
    }

    @Override
    public void run() {
        if (DuSearchCoopHelper.shouldCooperate(manager.appContext)) {
            manager.hideFloat();
        } else if (FloatSearchHelper.shouldShowFloat(manager.appContext) && FloatWindowController.getInstance(manager.appContext).isSearchOn()) {
            AppForegroundMonitor.getInstance(manager.appContext).removeListener(manager);
            AppForegroundMonitor.getInstance(manager.appContext).addListener(manager);
            manager.showFloatIfNeeded();
        } else {
            manager.updateFloatVisibility();
        }
    }
}
