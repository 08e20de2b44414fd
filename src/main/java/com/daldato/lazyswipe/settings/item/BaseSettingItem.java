/*
 * Shared base for settings list entries: keeps the context for string lookups, and by default ties
 * an entry's enabled state to the master swipe switch and reports it unchecked.
 */
package com.daldato.lazyswipe.settings.item;

import android.content.Context;

import com.daldato.lazyswipe.util.SwipeSharedPref;

public abstract class BaseSettingItem implements SettingItem {

    protected Context context;

    public BaseSettingItem(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        return SwipeSharedPref.getInstance().isSwipeSwitchOn();
    }

    @Override
    public boolean isChecked() {
        return false;
    }

}
