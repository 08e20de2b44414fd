/*
 * Bluetooth tile. The icon follows the shared Setting, and a click first shows a working icon and
 * then lets TileItem toggle the setting.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.setting.Setting;

/**
 * 切换蓝牙
 */
public class BluetoothItem extends TileItem {
    public BluetoothItem(Context context, Setting state) {
        super(context, state);
    }

    @Override
    protected int getIconRes() {
        return state.isOn() ? DrawableResources.tile_bluetooth_on
                : DrawableResources.tile_bluetooth_off;
    }

    @Override
    protected int getTitleRes() {
        return StringRes.item_bluetooth;
    }

    @Override
    public void onClick(View view) {
        // The working icon is set directly on the tapped view's image, so it remains until
        // something resets that image. A view without that child skips this step and only toggles.
        ImageView icon = (ImageView) view.findViewById(IdRes.image_icon);
        if (icon != null) {
            icon.setImageResource(DrawableResources.tile_bluetooth_operate);
        }

        super.onClick(view);
    }
}
