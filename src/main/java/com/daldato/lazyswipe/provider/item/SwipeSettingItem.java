/*
 * Settings tile whose icon depends on bit 0 of a stored flag. A click toggles the setting, then
 * sets that bit.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;
import android.view.View;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.setting.Setting;
import com.daldato.lazyswipe.util.SwipeSharedPref;

/**
 * Swipe设置项
 */
public class SwipeSettingItem extends TileItem {
	public SwipeSettingItem(Context context, Setting state) {
		super(context, state);
	}

	@Override
	protected int getIconRes() {
		// 最低位为1的时候，显示普通的设置图标
		int flag = SwipeSharedPref.getInstance().getFloatGuideRedShowFlag();
		// Only the lowest bit matters: a flag of 6 gives 0 and the alternate icon, while 7 gives 1
		// and the plain icon.
		int flag2 = flag & 1;

		return flag2 == 1 ? DrawableResources.tile_swipe_settings
				: DrawableResources.tile_swipe_settings_show;
	}

	@Override
	protected int getTitleRes() {
		return StringRes.item_swipe_setting;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// 置最低位为1
		int flag = SwipeSharedPref.getInstance()
				.getFloatGuideRedShowFlag();
		// The OR sets bit 0 and leaves every other bit as it was.
		flag |= 0x0001;
		SwipeSharedPref.getInstance().setFloatGuideRedShowFlag(
				flag);
	}

}
