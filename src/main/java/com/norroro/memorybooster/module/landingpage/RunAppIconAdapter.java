/*
 * Grid adapter that shows one ImageView per drawable in the supplied list. Each cell is square,
 * and its size and padding come from the run-app background view's fadingHeight and topOffset
 * fields. Positions double as item ids, and a recycled view keeps its size and padding and only
 * receives the new drawable.
 */
package com.norroro.memorybooster.module.landingpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

class RunAppIconAdapter extends BaseAdapter {
    final LandingPageRunAppBackgroundView view;
    private Context context;
    private ArrayList<Drawable> drawables;

    public RunAppIconAdapter(LandingPageRunAppBackgroundView view, Context context, ArrayList drawables) {
        this.view = view;
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return this.drawables.size();
    }

    @Override
    public Object getItem(int i) {
        return this.drawables.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

//    创建AdapterView时内部调用
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A new cell is fadingHeight by fadingHeight with topOffset padding on every side; for
        // example, fadingHeight 48 and topOffset 6 leave a 36 by 36 area for the icon.
        if (convertView == null) {
            imageView = new ImageView(this.context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(this.view.fadingHeight, this.view.fadingHeight));
            imageView.setPadding(this.view.topOffset, this.view.topOffset, this.view.topOffset, this.view.topOffset);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageDrawable(this.drawables.get(i));
        return imageView;
    }
}
