/*
 * Static settings entry showing the search settings title, with no summary and no click action; it
 * returns the same type value, 1, as TipItem.
 */
package com.daldato.lazyswipe.settings.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.daldato.lazyswipe.StringRes;

/**
 * 设置选项:搜索设置
 */
public class SearchSettingItem extends BaseSettingItem {

    public SearchSettingItem(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onClick(Context context, BaseAdapter adapter, View view) {
        // nothings
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(StringRes.search_settings);
    }

    @Override
    public String getSummary() {
        return null;
    }
}
