/*
 * Marks the WLAN option as chosen, with the enabled icon and a fixed highlight color, then reports
 * to the builder's wlanListener with button -2, the same code the cancel handler passes.
 */
package com.duapps.search.ui.view;

import android.graphics.Color;
import android.view.View;

import com.duapps.search.SearchDrawables;

class WlanClickListener implements View.OnClickListener {
    final NetworkPromptBuilder parent;
    final NetworkPromptDialog dialog;

    WlanClickListener(NetworkPromptBuilder parent, NetworkPromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.wlanImage.setImageDrawable(parent.context.getResources().getDrawable(
                SearchDrawables.search_wlan_enable));
        parent.wlanText.setTextColor(Color.parseColor("#FF00D32D"));
        parent.wlanListener.onClick(dialog, -2);
    }
}
