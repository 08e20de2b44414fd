/*
 * Title-bar callback for the language screen: a tap on the left button acts like the system back
 * button on that activity.
 */
package com.norroro.memorybooster.settings;

import com.norroro.memorybooster.common.TitleBarCallback;

class LanguageBackListener implements TitleBarCallback {

    final LanguageSettingsActivity activity;

    LanguageBackListener(LanguageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

}
