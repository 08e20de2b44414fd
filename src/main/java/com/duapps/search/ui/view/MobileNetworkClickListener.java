/*
 * Marks the mobile-data option as chosen, with the enabled icon and a fixed highlight color, then
 * reports the choice to the builder's mobileListener as button -1
 * (DialogInterface.BUTTON_POSITIVE).
 */
package com.duapps.search.ui.view;

import android.graphics.Color;
import android.view.View;

import com.duapps.search.SearchDrawables;

class MobileNetworkClickListener implements View.OnClickListener {
    final NetworkPromptBuilder parent;
    final NetworkPromptDialog dialog;

    MobileNetworkClickListener(NetworkPromptBuilder parent, NetworkPromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.mobileImage.setImageDrawable(parent.context.getResources().getDrawable(
                SearchDrawables.search_mobile_enable));
        parent.mobileText.setTextColor(Color.parseColor("#FF00D32D"));
        parent.mobileListener.onClick(dialog, -1);
    }
}
