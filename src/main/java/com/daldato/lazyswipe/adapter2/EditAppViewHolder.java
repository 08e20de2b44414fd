package com.daldato.lazyswipe.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one grid cell of the edit dialog.
 */
public class EditAppViewHolder {
    public ImageView iconView;
    public ImageView editIcon;
    public TextView nameView;
}
