package com.daldato.lazyswipe.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.util.AppIconLoader;

import java.util.List;

/**
 * The app grid of the favorite and silent-app dialogs: icon (loaded off the UI thread), label,
 * and a check mark that shows whether the app is picked.
 */
abstract class AppGridAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    private final AppIconLoader iconLoader;
    private final int layout;
    private final int iconId;
    private final int editIconId;
    private final int nameId;

    AppGridAdapter(Context context, List<T> items, int layout, int iconId, int editIconId, int nameId) {
        this.context = context;
        this.items = items;
        this.layout = layout;
        this.iconId = iconId;
        this.editIconId = editIconId;
        this.nameId = nameId;
        this.iconLoader = new AppIconLoader(this);
    }

    abstract String packageOf(T item);

    abstract String labelOf(T item);

    abstract boolean isSelected(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Stops the icon loader; the icons already read stay in the app cache. */
    public void clearIconCache() {
        iconLoader.enqueueIdleTask();
    }

    /** Binds the cell; the holder's views are found once and kept as the view's tag. */
    View bind(int position, View convertView, ViewGroup parent, ImageView[] iconOut, ImageView[] editOut,
            TextView[] nameOut) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        T item = items.get(position);
        ImageView icon = (ImageView) view.findViewById(iconId);
        ImageView edit = (ImageView) view.findViewById(editIconId);
        TextView name = (TextView) view.findViewById(nameId);
        android.graphics.drawable.Drawable drawable = iconLoader.loadIcon(packageOf(item), position);
        icon.setImageDrawable(drawable != null ? drawable : context.getResources().getDrawable(android.R.drawable.sym_def_app_icon));
        name.setText(labelOf(item));
        edit.setSelected(isSelected(item));
        iconOut[0] = icon;
        editOut[0] = edit;
        nameOut[0] = name;
        return view;
    }
}
