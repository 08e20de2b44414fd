/*
 * A menu item whose row also shows a count; OptionsMenu inflates a separate number row layout for
 * it. It overrides bind, setTitle and setOnClickListener and keeps its own copies of the title and
 * listener. It also keeps its own weakly held QuickActionWithNumberHolder, so the base class's
 * title, listener and holder are never set through this item.
 */
package com.norroro.memorybooster.view.quickaction;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.clean.memorybooster.R;

import java.lang.ref.WeakReference;

public class QuickActionWithNumber extends OptionsMenuItem {
    private WeakReference<QuickActionWithNumberHolder> holderRef2;
    private Drawable icon = null;
    private String title = null;
    private String count = null;
    private Drawable extraIcon2 = null;
    private boolean enabled2 = true;
    private View.OnClickListener clickListener2;

    @Override
    public void bind(View view) {
        if (view == null) {
            holderRef2 = null;
        } else {
            final QuickActionWithNumberHolder holder = new QuickActionWithNumberHolder(this);
            holder.view = view;
            holder.iconView = (ImageView) view.findViewById(R.id.quickaction2_icon);
            holder.titleView = (TextView) view.findViewById(R.id.quickaction2_title);
            holder.countView = (TextView) view.findViewById(R.id.quickaction_count);

            // Held weakly: once the row's holder is collected, getNumberHolder returns null and
            // updateViews does nothing.
            holderRef2 = new WeakReference<QuickActionWithNumberHolder>(holder);
            updateViews();
        }
    }

    private void updateViews() {
        QuickActionWithNumberHolder holder = getNumberHolder();
        if (holder != null) {
            if (icon != null) {
                holder.iconView.setImageDrawable(icon);
            }
            if (title != null) {
                holder.titleView.setText(title);
            }
            if (count != null) {
                holder.countView.setText(count);
            }
            // The count view is made visible on every bind, even when no count text is set.
            holder.countView.setVisibility(View.VISIBLE);
            if (enabled2) {
                // Attaches the listener stored by the overriding setOnClickListener, not the base
                // class's.
                holder.view.setOnClickListener(clickListener2);
                holder.view.setFocusable(true);
                holder.view.setClickable(true);
            } else {
                holder.view.setOnClickListener(null);
                holder.view.setFocusable(false);
                holder.view.setClickable(false);
            }
        }
    }

    public QuickActionWithNumberHolder getNumberHolder() {
        return holderRef2 != null ? holderRef2.get() : null;
    }

    @Override
    public void setTitle(String title) {
        // Stored in this class's own field, not the base one; the row shows it on the next bind.
        this.title = title;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener2 = listener;
    }
}
