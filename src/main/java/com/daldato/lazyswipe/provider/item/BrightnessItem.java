/*
 * Brightness tile whose icon is chosen from the setting's numeric level rather than an on/off
 * flag.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.setting.Setting;

/**
 * 切换亮度
 */
public class BrightnessItem extends TileItem {
    public BrightnessItem(Context context, Setting state) {
        super(context, state);
    }

    @Override
    protected int getIconRes() {
        int icon = DrawableResources.tile_brightness_auto;
        int level = state.getLevel();

        // Exactly 120 is tested first, so it gets the auto icon instead of the high one. Otherwise
        // 100 and up gives high, 50 to 99 gives mid, and anything below 50, negatives included,
        // gives low; for example, 75 gives mid.
        if (level == 120) {
            icon = DrawableResources.tile_brightness_auto;
        } else if (level >= 100) {
            icon = DrawableResources.tile_brightness_high;
        } else if (level >= 50) {
            icon = DrawableResources.tile_brightness_mid;
        } else {
            icon = DrawableResources.tile_brightness_low;
        }
        return icon;
    }

    @Override
    protected int getTitleRes() {
        return StringRes.item_brightness;
    }
}
