package com.daldato.lazyswipe.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;

import java.util.List;

/**
 * The silent apps dialog's grid.
 */
public class SilentAppAdapter extends AppGridAdapter<SilentAppItem> {
    public SilentAppAdapter(Context context, List<SilentAppItem> items) {
        super(context, items, LayoutRes.swipe_slient_app_item_layout, IdRes.slient_app_image_icon,
                IdRes.slient_app_edit_icon, IdRes.slient_app_app_name);
    }

    @Override
    String packageOf(SilentAppItem item) {
        return item.packageName;
    }

    @Override
    String labelOf(SilentAppItem item) {
        return item.label;
    }

    @Override
    boolean isSelected(SilentAppItem item) {
        return item.selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView[] icon = new ImageView[1];
        ImageView[] edit = new ImageView[1];
        TextView[] name = new TextView[1];
        View view = bind(position, convertView, parent, icon, edit, name);
        SilentAppViewHolder holder = new SilentAppViewHolder();
        holder.iconView = icon[0];
        holder.editIcon = edit[0];
        holder.nameView = name[0];
        view.setTag(holder);
        return view;
    }
}
