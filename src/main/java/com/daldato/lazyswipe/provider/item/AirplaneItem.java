/*
 * Airplane-mode tile: a click toggles the shared Setting through TileItem, and the on or off icon
 * is picked from that setting each time it is drawn.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.setting.Setting;

/**
 * 切换飞行模式
 */
public class AirplaneItem extends TileItem {
    public AirplaneItem(Context context, Setting state) {
        super(context, state);
    }

    @Override
    protected int getIconRes() {
        // The icon follows state.isOn() at call time.
        return state.isOn() ? DrawableResources.tile_airplane_on
                : DrawableResources.tile_airplane_off;

    }

    @Override
    protected int getTitleRes() {
        return StringRes.item_airplane;
    }

}
