/*
 * Closes the settings guide when its close control is clicked; the flag returned by hideGuide is
 * ignored here.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;

class GuideCloseListener implements View.OnClickListener {

    final SwipeSettingsWindow owner;

    GuideCloseListener(SwipeSettingsWindow x) {
        owner = x;
    }

    @Override
    public void onClick(View v) {
        owner.hideGuide();
    }
}
