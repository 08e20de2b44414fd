package com.duapps.view.landingpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.duapps.scene.process.RunningTask;

import java.util.List;

/**
 * The icons of AppIconListView's apps, one square image of the view's icon size each.
 */
public class AppIconAdapter extends BaseAdapter {
    private final AppIconListView listView;
    private final List<RunningTask> apps;

    public AppIconAdapter(AppIconListView listView, List<RunningTask> apps) {
        this.listView = listView;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(listView.context);
        icon.setLayoutParams(new AbsListView.LayoutParams(listView.iconSize, listView.iconSize));
        RunningTask app = apps.get(position);
        if (app.icon == null) {
            app.loadIcon(listView.context);
        }
        icon.setImageDrawable(app.icon);
        return icon;
    }
}
