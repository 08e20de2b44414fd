/*
 * Toggles the float search setting when the settings panel is tapped, and swaps the icon to match
 * the new state. After the setting is turned off, the panel is hidden entirely if float search is
 * not available.
 */
package com.duapps.search.ui;

import android.view.View;

import com.duapps.search.SearchDrawables;
import com.duapps.search.internal.engine.FloatSearchHelper;

class SettingToggleListener implements View.OnClickListener {
    final FloatSearchWindow owner;

    SettingToggleListener(FloatSearchWindow window) {
        owner = window;
    }


    @Override
    public void onClick(View v) {
        // Reads the stored state on each tap instead of keeping a copy.
        if (!FloatSearchHelper.isEnabled(owner.appContext)) {
            owner.openIcon.setImageResource(SearchDrawables.setting_open);
            FloatSearchHelper.applyState(owner.appContext, true);
        } else {
            owner.openIcon.setImageResource(SearchDrawables.setting_close);
            FloatSearchHelper.applyState(owner.appContext, false);
            if (!FloatSearchHelper.isAvailable(owner.appContext)) {
                owner.floatContainer.setVisibility(View.GONE);
            }
        }
    }
}
