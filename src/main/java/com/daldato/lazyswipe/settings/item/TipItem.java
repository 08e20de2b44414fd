/*
 * Static settings entry showing the tip title, with no summary and no click action; it returns the
 * same type value, 1, as SearchSettingItem.
 */
package com.daldato.lazyswipe.settings.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.daldato.lazyswipe.StringRes;

/**
 * 设置选项:提示
 */
public class TipItem extends BaseSettingItem {

    public TipItem(Context context) {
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
        return context.getString(StringRes.setting_tip);
    }

    @Override
    public String getSummary() {
        return null;
    }
}
