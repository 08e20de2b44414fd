/*
 * Closes the popup ad screen when the attached view is clicked, by finishing the given activity.
 */
package com.daldato.outerads.ad.popup;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PopupAdActivity activity;

    CloseClickListener(PopupAdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
