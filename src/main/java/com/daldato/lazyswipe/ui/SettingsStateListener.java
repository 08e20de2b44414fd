/*
 * Removes the settings guide as soon as swipe becomes enabled; a change to disabled leaves the
 * guide as it is.
 */
package com.daldato.lazyswipe.ui;

import com.daldato.lazyswipe.SwipeStateListener;

class SettingsStateListener implements SwipeStateListener {
    final SwipeSettingsWindow owner;

    SettingsStateListener(SwipeSettingsWindow w) {
        owner = w;
    }

    @Override
    public void onSwipeStateChanged(boolean enabled) {
        if (enabled) {
            owner.hideGuide();
        }
    }
}
