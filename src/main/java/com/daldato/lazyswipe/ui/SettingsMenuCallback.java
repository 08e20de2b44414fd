/*
 * Forwards settings menu selections; only item id 2 acts, asking the window to show the guide when
 * its preference conditions allow.
 */
package com.daldato.lazyswipe.ui;

import com.daldato.lazyswipe.adapter2.SettingActionListener;

class SettingsMenuCallback implements SettingActionListener {
    final SwipeSettingsWindow owner;

    SettingsMenuCallback(SwipeSettingsWindow x) {
        owner = x;
    }

    @Override
    public void onItemSelected(int itemId) {
        if (itemId == 2) {
            owner.checkGuide();
        }
    }
}
