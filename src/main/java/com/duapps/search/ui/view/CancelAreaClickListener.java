/*
 * Routes cancel-area clicks to the cancel image's click, so both paths run the same cancel
 * handling.
 */
package com.duapps.search.ui.view;

import android.view.View;

class CancelAreaClickListener implements View.OnClickListener {
    final NetworkPromptBuilder parent;

    CancelAreaClickListener(NetworkPromptBuilder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.cancelImage.performClick();
    }
}
