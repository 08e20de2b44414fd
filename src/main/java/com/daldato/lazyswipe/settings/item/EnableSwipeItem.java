/*
 * Settings entry that turns the master swipe switch on or off; because BaseSettingItem.isEnabled
 * reads the same switch, flipping it also changes the enabled state of every entry that keeps the
 * base version.
 */
package com.daldato.lazyswipe.settings.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ui.FloatHelperManager;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;

/**
 * 启用倍滑
 */
public class EnableSwipeItem extends BaseSettingItem {

    public EnableSwipeItem(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void onClick(Context context, BaseAdapter adapter, View view) {
        // Reads the state before toggling, so the stat event sent names the direction of the
        // change and applyMode receives the opposite value.
        Boolean enable = isEnabled();
        if (enable) {
            StatsReporter.reportNumber(this.context, "ds_sbs", "ds_ssotf", 1);
        } else {
            StatsReporter.reportNumber(this.context, "ds_sbs", "ds_ssfto", 1);
        }
        SwipeManager.getInstance().applyMode(!enable);
        // Refreshes the floating helper and then the list after the mode change, so both redraw
        // against the new switch value.
        FloatHelperManager.getInstance(this.context).refresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return context.getString(StringRes.setting_enable_swipe);
    }

    @Override
    public String getSummary() {
        return context.getString(StringRes.setting_enable_swipe_contain_sponsored);
    }

    @Override
    public boolean isEnabled() {
        return SwipeSharedPref.getInstance().isSwipeSwitchOn();
    }
}
