/*
 * Shows the activity's ignoreItems list in a list view, reading that list on every call, so the
 * adapter keeps no copy of its own. Each row is inflated from item_ignore_list and filled with an
 * entry's label, icon and checked flag. A recycled row reuses the view holder stored in its tag,
 * so child views are looked up once per row. After the list changes, notifyDataSetChanged must be
 * called before rows redraw.
 */
package com.norroro.memorybooster.module.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.clean.memorybooster.R;

public class IgnoreListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Supplies the rows; count and positions always come from its ignoreItems list.
     */
    final IgnoreListActivity activity;

    public IgnoreListAdapter(IgnoreListActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }
    @Override
    public int getCount() {
        return activity.ignoreItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.ignoreItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id belongs to a slot in the list, not to an app.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        IgnoreListViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are cached in a holder tag; otherwise that tag is read back.
        if(null == convertView){
            convertView = inflater.inflate(R.layout.item_ignore_list, parent, false);
            holder = new IgnoreListViewHolder();
            holder.appIcon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.appName = (TextView) convertView.findViewById(R.id.app_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        }else{
            holder = (IgnoreListViewHolder) convertView.getTag();
        }
        // All three views are set on every call, because a recycled row still shows the values of
        // the item it held before.
        holder.appName.setText(activity.ignoreItems.get(position).label);
        holder.appIcon.setImageDrawable(activity.ignoreItems.get(position).icon);
        holder.checkBox.setChecked(activity.ignoreItems.get(position).checked);
        return convertView;
    }
}
