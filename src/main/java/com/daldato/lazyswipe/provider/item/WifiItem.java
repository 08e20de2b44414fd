/*
 * Wi-Fi tile. The icon follows the shared Setting, and a click shows a working icon on the tapped
 * view before TileItem toggles the setting.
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
 * 切换WiFi
 */
public class WifiItem extends TileItem {
    public WifiItem(Context context, Setting state) {
        super(context, state);
    }

    @Override
    protected int getIconRes() {
        return state.isOn() ? DrawableResources.tile_wifi_on : DrawableResources.tile_wifi_off;
    }

    @Override
    protected int getTitleRes() {
        return StringRes.item_wlan;
    }

    @Override
    public void onClick(View view) {
        // If the view has no image child, the working icon is skipped and only the toggle runs.
        ImageView icon = (ImageView) view.findViewById(IdRes.image_icon);
        if (icon != null) {
            icon.setImageResource(DrawableResources.tile_wifi_operate);
        }

        super.onClick(view);
    }
}
