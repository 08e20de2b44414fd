/*
 * Receives the packages picked in the edit dialog and stores them as favorites through the owner's
 * preferences. It then reports them, joined into one stat value, and resets the swipe trigger.
 */
package com.daldato.lazyswipe.provider.item;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.dialog.OnAppsSelectedListener;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.StatsReporter;

import java.util.List;

class FavoriteAppSelectListener implements OnAppsSelectedListener {

	final FavoriteAppItem owner;

	FavoriteAppSelectListener(FavoriteAppItem owner) {
		this.owner = owner;
	}

	@Override
	public void onAppsSelected(List<String> packages) {
		owner.settings.saveFavoriteItems(packages);

		// 记录用户选择的packages
		StatsReporter.reportNumber(owner.context2
				.getApplicationContext(),
				"ds_faebk",
				DeviceUtils.join(packages),
				1);
		SwipeManager.getInstance().resetTrigger();
	}

}
