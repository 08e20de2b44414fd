/*
 * Dismisses the settings window when the clicked view is the title bar's left button; a click on
 * any other view sharing this listener does nothing.
 */
package com.daldato.lazyswipe.ui;

import android.view.View;

import com.daldato.lazyswipe.IdRes;

class TitleBackClickListener implements View.OnClickListener {

    final SwipeSettingsWindow owner;

    TitleBackClickListener(SwipeSettingsWindow x) {
        owner = x;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.title_left_button) {
            owner.dismiss();
        }
    }
}
