/*
 * View lookups for one bound number row, including its count text, together with the
 * QuickActionWithNumber that filled them in.
 */
package com.norroro.memorybooster.view.quickaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class QuickActionWithNumberHolder {
    final QuickActionWithNumber owner;
    View view;
    ImageView iconView;
    TextView titleView;
    TextView countView;

    QuickActionWithNumberHolder(QuickActionWithNumber owner) {
        this.owner = owner;
    }
}
