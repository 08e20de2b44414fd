/*
 * Turns a checked radio button into a show occasion (0 home only, 1 home without full screen, 2
 * home with all apps), stores it through SwipeCoopServiceMgr, and forwards it to the dialog's
 * optional listener.
 */
package com.daldato.lazyswipe.dialog;

import android.widget.RadioGroup;

import com.daldato.lazyswipe.IdRes;

class ShowOccasionCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ShowOccasionDialog dialog;

    ShowOccasionCheckListener(ShowOccasionDialog showOccasionDialog) {
        dialog = showOccasionDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int showOccasion = -1;
        if (i == IdRes.home_only_radio) {
            showOccasion = 0;
        } else {
            if (i == IdRes.home_without_full_screen_radio) {
                showOccasion = 1;
            } else {
                if (i == IdRes.home_with_all_apps_radio) {
                    showOccasion = 2;
                }
            }
        }
        // Unknown ids stay -1 and are ignored. The forwarded second argument is the occasion, not
        // the radio id, so checking the full-screen option passes 1.
        if (-1 != showOccasion) {
            dialog.swipeMgr.setShowOccasion(showOccasion);
            if (dialog.checkListener != null) {
                dialog.checkListener.onCheckedChanged(radioGroup, showOccasion);
            }
        }
    }
}
