package com.daldato.lazyswipe.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.adapter.MutableListAdapter;
import com.daldato.lazyswipe.provider.item.Item;

import java.util.List;

/**
 * The items of one arc of the fan panel: icon, title, and the delete badge while deleting is on.
 */
public class FanMenuAdapter extends MutableListAdapter {
    private ItemActionListener listener;

    public FanMenuAdapter(Context context, List<Item> items) {
        super(context, items);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public ItemActionListener getListener() {
        return listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(LayoutRes.fan_menu_item_layout, parent, false);
        }
        Item item = (Item) getItem(position);
        ((ImageView) view.findViewById(IdRes.image_icon)).setImageDrawable(item.getIcon());
        ((TextView) view.findViewById(IdRes.app_name)).setText(item.getTitle());
        boolean deletable = listener != null && listener.isDeleteEnabled()
                && !"favorite_app_add".equals(item.getTag());
        view.findViewById(IdRes.del_icon).setVisibility(deletable ? View.VISIBLE : View.GONE);
        return view;
    }
}
