/*
 * View lookups for one bound OptionsMenuItem row, together with the item that owns them; bind
 * fills them in.
 */
package com.norroro.memorybooster.view.quickaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class QuickActionHolder {
    final OptionsMenuItem owner;
    View view;
    ImageView iconView;
    TextView titleView;
    TextView newTipView;

    QuickActionHolder(OptionsMenuItem owner) {
        this.owner = owner;
    }
}
