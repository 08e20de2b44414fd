package com.daldato.lazyswipe.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.settings.item.SettingItem;

import java.util.List;

/**
 * The rows of the swipe settings list. A row's kind is its item's type: 0 a plain row with an
 * arrow, 1 a row with a check switch, 2 the master switch, 3 an indicator switch.
 */
public class SettingMenuAdapter extends BaseAdapter {
    private static final int[] LAYOUTS = {LayoutRes.setting_menu_item_layout,
            LayoutRes.setting_menu_switch_item_layout, LayoutRes.setting_menu_ctrl_item_layout,
            LayoutRes.setting_menu_indicator_item_layout};

    private final Context context;
    private final List<SettingItem> items;
    private final SettingActionListener listener;

    public SettingMenuAdapter(Context context, List<SettingItem> items, SettingActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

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

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SettingItem item = items.get(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LAYOUTS[item.getType()], parent, false);
        }
        ((TextView) view.findViewById(IdRes.setting_menu_item_title)).setText(item.getTitle());
        TextView summary = (TextView) view.findViewById(IdRes.setting_menu_item_second_title);
        if (summary != null) {
            summary.setText(item.getSummary());
            summary.setVisibility(TextUtils.isEmpty(item.getSummary()) ? View.GONE : View.VISIBLE);
        }
        View switchIcon = view.findViewById(IdRes.setting_menu_switch_icon);
        if (switchIcon != null) {
            switchIcon.setSelected(item.getType() == 2 || item.getType() == 3 ? item.isEnabled() : item.isChecked());
        }
        // Rows other than the switches are greyed out while the swipe is off.
        boolean enabled = item.getType() == 2 || item.getType() == 3 || item.isEnabled();
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.4f);
        final View row = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.onClick(context, SettingMenuAdapter.this, row);
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        return view;
    }
}
