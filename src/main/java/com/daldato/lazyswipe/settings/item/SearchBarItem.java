/*
 * Settings entry that toggles the search bar switch stored in SwipeSharedPref and redraws the list
 * afterwards.
 */
package com.daldato.lazyswipe.settings.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.duapps.ad.base.LogHelper;

public class SearchBarItem extends BaseSettingItem {

    public SearchBarItem(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(StringRes.duswipe_search_bar_enable);
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public int getType() {
        return 3;
    }


    @Override
    public void onClick(Context context, BaseAdapter adapter, View view) {
        // Logs the switch value before and after the write under the 'swipeSwitch' tag.
        LogHelper.d("swipeSwitch", "onclick b = " + isEnabled());
        boolean before = isEnabled();
        SwipeSharedPref.getInstance().setSSwitch(!before);
        LogHelper.d("swipeSwitch", "onclick A = " + isEnabled());
        adapter.notifyDataSetChanged();
    }

    /**
     * Overrides the base rule, so this entry's enabled state follows the search bar switch alone
     * rather than the master swipe switch.
     */
    @Override
    public boolean isEnabled() {
        return SwipeSharedPref.getInstance().getSSwitch();
    }
}
