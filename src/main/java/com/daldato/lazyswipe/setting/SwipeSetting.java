package com.daldato.lazyswipe.setting;

import android.content.Context;

import com.daldato.lazyswipe.SwipeManager;

/**
 * The swipe settings tile: a click opens the swipe settings window.
 */
public class SwipeSetting extends Setting {
    public SwipeSetting(Context context) {
        super(context);
    }

    @Override
    public String getValue() {
        return "swipe_setting";
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    protected int nextLevel(int level) {
        return level;
    }

    @Override
    protected void apply(int level) {
        SwipeManager.getInstance().showSettingsWindow(context);
    }
}
