/*
 * Shows the activity's apps list in the all-apps picker, reading that list on every call, so the
 * adapter keeps no copy of its own. Rows use the same item_ignore_list layout and view holder as
 * the ignore list, filled with each app's label, icon and checked flag. A recycled row reuses the
 * holder stored in its tag, so child views are looked up once per row. Changes made to the list
 * show up only after notifyDataSetChanged.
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

public class IgnoreListAllAppsAdapter extends BaseAdapter {
    private Context context;

    /**
     * Supplies the rows; count and positions always come from its apps list.
     */
    final IgnoreListAllAppsActivity activity;

    public IgnoreListAllAppsAdapter(IgnoreListAllAppsActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.apps.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.apps.get(position);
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
        // With no row to recycle, a row is inflated and its views are cached in a tag; a recycled
        // row gives back that tag instead.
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
        // Every field is rebound here, because a recycled row still shows the previous item's
        // label, icon and check state.
        holder.appName.setText(activity.apps.get(position).label);
        holder.appIcon.setImageDrawable(activity.apps.get(position).icon);
        holder.checkBox.setChecked(activity.apps.get(position).checked);
        return convertView;
    }
}
