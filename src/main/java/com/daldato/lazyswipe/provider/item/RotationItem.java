/*
 * Screen-rotation tile: a click toggles the shared Setting through TileItem, and the icon shows
 * whether that setting is on.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.setting.Setting;

/**
 * 切换屏幕旋转开关
 */
public class RotationItem extends TileItem {
    public RotationItem(Context context, Setting state) {
        super(context, state);
    }

    @Override
    protected int getIconRes() {

        return state.isOn() ? DrawableResources.tile_screen_rotation_on
                : DrawableResources.tile_screen_rotation_off;
    }

    @Override
    protected int getTitleRes() {
        return StringRes.item_rotation;
    }
}
