/*
 * Settings entry for the corner trigger area: a click opens TriggerAreaWindow and asks
 * SwipeManager to update, the summary names the enabled corners, and the entry is enabled only
 * while swiping is on and the trigger mode is 0 or 2.
 */
package com.daldato.lazyswipe.settings.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ui.TriggerAreaWindow;
import com.daldato.lazyswipe.util.SwipeSharedPref;

public class TriggerAreaItem extends BaseSettingItem {
    /**
     * Fetched once at construction from the singleton, so every call reads through the same
     * preference object.
     */
    private SwipeSharedPref settings = SwipeSharedPref.getInstance();

    public TriggerAreaItem(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onClick(Context context, BaseAdapter adapter, View view) {
        // The window object is not kept by this item.
        new TriggerAreaWindow(context);
        SwipeManager.getInstance().postUpdate();
    }

    @Override
    public String getTitle() {
        return context.getString(StringRes.setting_menu_trigger_area);
    }

    @Override
    public String getSummary() {
        boolean isBottomLeft = settings.isBottomLeftTrigger();
        boolean isBottomRight = settings.isBottomRightTrigger();
        StringBuilder summary = new StringBuilder();
        // Example: both corners on gives the left text, ' & ', then the right text; only right
        // gives the right text alone; neither gives an empty string.
        if (isBottomLeft) {
            summary.append(context.getString(StringRes.bottom_left_text));
        }
        if (isBottomRight) {
            if (isBottomLeft)
                summary.append(" & ");
            summary.append(context.getString(StringRes.bottom_right_text));
        }
        return summary.toString();
    }

    @Override
    public boolean isEnabled() {
        int triggerMode = settings.getTriggerMode();
        // 0、2 为包含角落触发的模式
        return super.isEnabled() && (triggerMode == 0 || triggerMode == 2);
    }
}
