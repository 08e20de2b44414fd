/*
 * Sound-mode tile whose icon and title are both chosen from the setting's level. A click toggles
 * the setting through TileItem.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.setting.Setting;

/**
 * 切换声音
 */
public class RingModeItem extends TileItem {
    public RingModeItem(Context context, Setting state) {
        super(context, state);
    }

    // 模式值: 1 震动, 2 响铃, 3 静音
    @Override
    protected int getIconRes() {
        int res = DrawableResources.tile_ring_on;
        // Levels other than 1, 2 or 3 fall through to the default and keep the ringing icon, the
        // same as level 2.
        switch (state.getLevel()) {
        case 2:
            res = DrawableResources.tile_ring_on;
            break;
        case 3:
            res = DrawableResources.tile_ring_off;
            break;
        case 1:
            res = DrawableResources.tile_vibrate_on;
            break;
        default:
            break;
        }
        return res;
    }

    @Override
    protected int getTitleRes() {
        int res = StringRes.item_sound;
        // The title follows the same mapping as the icon: for example, level 3 gives the silent
        // title to match the ring-off icon. Unknown levels keep the plain sound title.
        switch (state.getLevel()) {
        case 2:
            res = StringRes.item_sound;
            break;
        case 3:
            res = StringRes.item_sound_slient;
            break;
        case 1:
            res = StringRes.item_sound_vibrate;
            break;
        default:
            break;
        }
        return res;
    }

}
