/*
 * Caches a list row's icon, name and check box views in the row's tag, so both adapters can reuse
 * them.
 */
package com.norroro.memorybooster.module.setting;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class IgnoreListViewHolder {
    ImageView appIcon;
    TextView appName;
    CheckBox checkBox;
}
