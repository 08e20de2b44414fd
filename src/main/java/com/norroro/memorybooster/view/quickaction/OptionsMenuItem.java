/*
 * One entry of an OptionsMenu. It holds a title, icon, new-tip flag, enabled flag and click
 * listener, and bind pushes them onto an inflated row. The row's views are looked up once into a
 * QuickActionHolder that is held only weakly, so the item does not keep the row alive. getHolder
 * returns null after bind(null) or once that holder has been collected, and updateViews then does
 * nothing.
 */
package com.norroro.memorybooster.view.quickaction;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.clean.memorybooster.R;

import java.lang.ref.WeakReference;

public class OptionsMenuItem {
    private WeakReference<QuickActionHolder> holderRef;
    private Drawable icon = null;
    private String title = null;
    private Drawable extraIcon = null;
    private boolean enabled = true;
    private View.OnClickListener clickListener;
    private boolean newTip = false;

    private boolean isNewTip() {
        return newTip;
    }

    public void setNewTip(boolean isTip) {
        this.newTip = isTip;
    }

    public void bind(View view) {
        if (view == null) {
            holderRef = null;
        } else {
            final QuickActionHolder holder = new QuickActionHolder(this);
            holder.view = view;
            holder.iconView = (ImageView) view.findViewById(R.id.quickaction2_icon);
            holder.titleView = (TextView) view.findViewById(R.id.quickaction2_title);
            holder.newTipView = (TextView) view.findViewById(R.id.new_tip);

            holderRef = new WeakReference<QuickActionHolder>(holder);
            updateViews();
        }
    }

    private void updateViews() {
        QuickActionHolder holder = getHolder();
        if (holder != null) {
            // A null icon leaves the row's icon view as the layout and OptionsMenu set it,
            // including its visibility.
            if (icon != null) {
                holder.iconView.setImageDrawable(icon);
                holder.iconView.setVisibility(View.VISIBLE);
            }
            if (title != null) {
                holder.titleView.setText(title);
            }
            if (isNewTip()) {
                holder.newTipView.setVisibility(View.VISIBLE);
            } else {
                holder.newTipView.setVisibility(View.GONE);
            }
            // A disabled item clears the listener and takes the row out of focus and click
            // handling.
            if (enabled) {
                holder.view.setOnClickListener(clickListener);
                holder.view.setFocusable(true);
                holder.view.setClickable(true);
            } else {
                holder.view.setOnClickListener(null);
                holder.view.setFocusable(false);
                holder.view.setClickable(false);
            }

            // The list item background is reapplied on every bind.
            holder.view.setBackgroundResource(R.drawable.quick_setting_list_item_bkg);
        }
    }

    public QuickActionHolder getHolder() {
        return holderRef != null ? holderRef.get() : null;
    }

    public void setTitle(String title) {
        // Only stored; it reaches the row on the next bind.
        this.title = title;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
