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
 * The favorite apps dialog's grid. In edit mode (nine apps picked) the apps not picked are dimmed.
 */
public class EditAppAdapter extends AppGridAdapter<EditAppItem> {
    private boolean editMode;

    public EditAppAdapter(Context context, List<EditAppItem> items) {
        super(context, items, LayoutRes.swipe_edit_app_item_layout, IdRes.edit_app_image_icon,
                IdRes.edit_app_edit_icon, IdRes.edit_app_app_name);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    String packageOf(EditAppItem item) {
        return item.packageName;
    }

    @Override
    String labelOf(EditAppItem item) {
        return item.label;
    }

    @Override
    boolean isSelected(EditAppItem item) {
        return item.selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView[] icon = new ImageView[1];
        ImageView[] edit = new ImageView[1];
        TextView[] name = new TextView[1];
        View view = bind(position, convertView, parent, icon, edit, name);
        EditAppViewHolder holder = new EditAppViewHolder();
        holder.iconView = icon[0];
        holder.editIcon = edit[0];
        holder.nameView = name[0];
        view.setTag(holder);
        view.setAlpha(editMode && !items.get(position).selected ? 0.4f : 1f);
        return view;
    }
}
