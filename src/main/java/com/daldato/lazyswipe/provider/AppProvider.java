/*
 * Builds the app icons for the favorites panel. On the first call after setup it picks one
 * launchable app per category key, up to three for key b, pads the pick from other launchable apps
 * and saves it as the favorites list. Later calls read the saved list, drop its last entry once
 * when the slot machine flag is set, and prune uninstalled packages.
 */
package com.daldato.lazyswipe.provider;

import android.content.Context;
import android.content.pm.PackageManager;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.provider.item.AppItem;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.util.AppCategories;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.daldato.lazyswipe.util.StatsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AppProvider implements ItemProvider{
	private List<String> candidates;
	private Context context;
	 private SwipeSharedPref prefs;

	public AppProvider() {
		this.context = SwipeManager.getInstance().getContext();
		prefs = SwipeSharedPref.getInstance();
	}

	@Override
	public List<Item> getItems() {
		List<Item> icons = new ArrayList<Item>();
		if (prefs.isInitFavorite()) {
			DuSwipeLog.debug("AppProvider", "is First show");
			List<String> pkgs = loadFrequentApps();
			StatsReporter.reportNumber(context.getApplicationContext(),
					"ds_fambk", DeviceUtils.joinPackages(pkgs), 1);

			// Leaves room for eight picks in total; with five frequent apps, surplus is 9 - 5 - 1
			// = 3.
			int surplus = 9 - pkgs.size() - 1;
			if (surplus > 0) {
				// candidates was just filled by loadFrequentApps, so that call must come first.
				List<String> restItems = new ArrayList<String>(candidates);
				restItems.removeAll(pkgs);

				if (restItems.size() <= surplus) {
					pkgs.addAll(restItems);
				} else {
					for (int i = 0; i < surplus; ++i) {
						// Takes the entry a quarter of the way into what is left; with 20 left it
						// takes index 5, then 19 left gives index 4.
						int idx = restItems.size() >> 2;
						pkgs.add(restItems.get(idx));
						restItems.remove(idx);
					}
				}
			}

			for (int i = 0; i < 8 && i < pkgs.size(); ++i) {
				icons.add(new AppItem(context, pkgs.get(i)));
			}
			// The whole list is saved, while at most eight entries become icons.
			prefs.setInitFavorite(false);
			prefs.saveFavoriteItems(pkgs);
		} else {
			DuSwipeLog.debug("AppProvider", "get history datas");
			List<String> pkgs = prefs.getFavoriteItems();
			if (prefs.isRecommendSlotMachine()) {
				if (pkgs.size() >= 8) {
					pkgs.remove(pkgs.size() - 1);
				}
				prefs.setRecommendSlotMachine(false);
				prefs.saveFavoriteItems(pkgs);
			}
			PackageManager pm = context.getPackageManager();
			Iterator<String> it = pkgs.iterator();
			while (it.hasNext()) {
				String pkg = it.next();

				// Removing through the iterator keeps the loop valid, and the preference copy is
				// pruned too so the package is gone on the next call.
				if (!DeviceUtils.isPackageAvailable(pm, pkg)) {
					it.remove();
					prefs.removeFavoriteItem(pkg);
				}
			}
			for (int i = 0; i < 9
					&& i < pkgs.size(); ++i) {
				icons.add(new AppItem(context, pkgs.get(i)));
			}
		}

		return icons;
	}

	private List<String> loadFrequentApps() {
		List<String> ret = new ArrayList<String>();

		candidates = DeviceUtils.getLaunchablePackages(context);
		candidates.removeAll(DeviceUtils.getExcludedPackages(context));

		HashMap<String, List<String>> appCats = AppCategories.getCategories();
		char index = 'a';

		while (true) {
			List<String> apps = appCats.get(String.valueOf(index));
			if (apps == null) {
				break;
			}

			int initialSize = apps.size();
			if (index != 'b') {
				for (int i = 0; i < initialSize; ++i) {
					String pkg = apps.get(i);
					if (candidates.contains(pkg)) {
						ret.add(pkg);
						break;
					}
				}
			} else {
				int count = 0;

				for (int i = 0; i < initialSize; ++i) {
					String pkg = apps.get(i);
					if (candidates.contains(pkg)) {
						ret.add(pkg);

						if (++count >= 3) {
							break;
						}
					}
				}
			}

			index++;
		}

		return ret;
	}
}
