/*
 * Mobile-data tile. A click toggles its Setting through TileItem, and the icon depends on
 * connectivity as well as on the setting.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.setting.Setting;
import com.daldato.lazyswipe.util.NetworkUtils;

/**
 * 切换手机移动网络的开关
 */
public class MobileDataItem extends TileItem {
    public MobileDataItem(Context context, Setting state) {
        super(context, state);
    }

    @Override
    protected int getIconRes() {

        // With no active connection, the off icon shows even when the setting reads on.
        if (!NetworkUtils.isConnected(context)) {
            return DrawableResources.tile_mobile_off;
        }

        return state.isOn() ? DrawableResources.tile_mobile_on
                : DrawableResources.tile_mobile_off;
    }

    @Override
    protected int getTitleRes() {
        return StringRes.item_data;
    }
}
