/*
 * Holds one row's icon, size text and checked mark views; AppListAdapter.getView stores it as the
 * row's tag for reuse.
 */
package com.norroro.memorybooster.main;

import android.widget.ImageView;

import com.norroro.memorybooster.ui.FontTextView;

/**
 * 列表项
 */
class ViewHolder {
    ImageView icon;
    FontTextView sizeView;
    ImageView checkedIcon;
}
