/*
 * GPS tile: a click toggles the shared Setting through TileItem, and the on or off icon is read
 * from that setting each time it is drawn.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.setting.Setting;

/**
 * GPS定位开关
 */
public class GpsItem extends TileItem {
    public GpsItem(Context context, Setting state) {
        super(context, state);
    }

    @Override
    protected int getIconRes() {
        return state.isOn() ? DrawableResources.tile_gps_on : DrawableResources.tile_gps_off;
    }

    @Override
    protected int getTitleRes() {
        return StringRes.item_gps;
    }
}
