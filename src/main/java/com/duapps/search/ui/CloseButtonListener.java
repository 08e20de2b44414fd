/*
 * Closes the float settings window through its dismiss when the title bar's left button is tapped.
 */
package com.duapps.search.ui;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final FloatSearchWindow owner;

    CloseButtonListener(FloatSearchWindow window) {
        owner = window;
    }


    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
