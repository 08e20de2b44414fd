/*
 * Turns toggle keys into panel items, building each item once together with the setting it
 * controls and caching it by key. Every setting created here reports changes back to the factory,
 * which answers by resetting the swipe trigger through SwipeManager. Static and instance helpers
 * report whether the device has camera hardware, a system camera app and the camera permission for
 * the running package.
 */
package com.daldato.lazyswipe.provider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.setting.AirplaneSetting;
import com.daldato.lazyswipe.setting.BluetoothSetting;
import com.daldato.lazyswipe.setting.BrightnessSetting;
import com.daldato.lazyswipe.setting.GpsSetting;
import com.daldato.lazyswipe.setting.MobileDataSetting;
import com.daldato.lazyswipe.setting.ScreenRotationSetting;
import com.daldato.lazyswipe.setting.Setting;
import com.daldato.lazyswipe.setting.SettingListener;
import com.daldato.lazyswipe.setting.SoundSetting;
import com.daldato.lazyswipe.setting.SwipeSetting;
import com.daldato.lazyswipe.setting.WifiSetting;
import com.daldato.lazyswipe.provider.item.AirplaneItem;
import com.daldato.lazyswipe.provider.item.BluetoothItem;
import com.daldato.lazyswipe.provider.item.BrightnessItem;
import com.daldato.lazyswipe.provider.item.CameraItem;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.provider.item.FlashlightItem;
import com.daldato.lazyswipe.provider.item.GpsItem;
import com.daldato.lazyswipe.provider.item.MobileDataItem;
import com.daldato.lazyswipe.provider.item.RingModeItem;
import com.daldato.lazyswipe.provider.item.RotationItem;
import com.daldato.lazyswipe.provider.item.SearchItem;
import com.daldato.lazyswipe.provider.item.SwipeSettingItem;
import com.daldato.lazyswipe.provider.item.WifiItem;

import java.util.HashMap;
import java.util.List;

public class ItemFactory implements SettingListener {
	private Context context;
	private HashMap<Object, Item> cache = new HashMap<Object, Item>();

	public ItemFactory(Context context) {
		this.context = context;
	}

	/**
	 * Returns null for a key not listed here; camera, flashlight and search items are built
	 * without a Setting, so no listener is attached for them.
	 */
	private Item createItem(String key) {
		Item item = null;
		Setting setting = null;
		if (key.equals("air_plane")) {
			setting = new AirplaneSetting(context);
			item = new AirplaneItem(context, setting);
		} else if (key.equals("bluetooth")) {
			setting = new BluetoothSetting(context);
			item = new BluetoothItem(context, setting);
		} else if (key.equals("brightness")) {
			setting = new BrightnessSetting(context);
			item = new BrightnessItem(context, setting);
		} else if (key.equals("mobile_data")) {
			setting = new MobileDataSetting(context);
			item = new MobileDataItem(context, setting);
		} else if (key.equals("wifi")) {
			setting = new WifiSetting(context);
			item = new WifiItem(context, setting);
		} else if (key.equals("sound")) {
			setting = new SoundSetting(context);
			item = new RingModeItem(context, setting);
		} else if (key.equals("gps")) {
			setting = new GpsSetting(context);
			item = new GpsItem(context, setting);
		} else if (key.equals("camera")) { // processing special item.
			item = new CameraItem(context);
		} else if (key.equals("screen_rotation")) {
			setting = new ScreenRotationSetting(context);
			item = new RotationItem(context, setting);
		} else if (key.equals("swipe_setting")) {
			setting = new SwipeSetting(context);
			item = new SwipeSettingItem(context, setting);
		} else if (key.equals("flashlight")) {
			item = new FlashlightItem(context);
		} else if (key.equals("search")) {
			item = new SearchItem(context);
		}
		if (setting != null) {
			setting.addListener(this);
		}
		return item;
	}

	public Item getItem(String key) {
		Item item = cache.get(key);
		// Only non-null items are cached, so an unknown key is rebuilt on each call, while a known
		// key keeps one item and registers its setting listener once.
		if (item == null) {
			item = createItem(key);
			if (item != null) {
				cache.put(key, item);
			}
		}
		return item;
	}

	@Override
	public void onSettingChanged(Setting setting, int oldValue, int newValue) {
		SwipeManager.getInstance().resetTrigger();
	}

	public boolean hasCamera() {
		// Reports whether the device declares camera hardware, not whether a camera app exists.
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	/**
	 * Queries the activities that handle the image capture intent and returns the package of the
	 * first one installed as a system app, or null when none is.
	 */
	public static String findCameraPackage(Context context) {
		String targetPackage = null;
		PackageInfo targetInfo = null;
		List<ResolveInfo> list = context.getPackageManager()
				.queryIntentActivities(
						new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
		for (int i = 0; i < list.size(); i++) {
			String s1 = list.get(i).activityInfo.packageName;
			try {
				targetInfo = context.getPackageManager().getPackageInfo(s1, 0);
			} catch (NameNotFoundException exception) {
				// ignored.
			}
			// FLAG_SYSTEM is a single positive bit, so the masked value is zero exactly when the
			// package is not a system app, and such packages are skipped.
			if (targetInfo == null
					|| (targetInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				continue;
			}
			targetPackage = s1;
			break;
		}

		return targetPackage;
	}

	/**
	 * Looks up the running package's own info and asks the package manager whether that package
	 * holds the camera permission; a null package info gives false.
	 */
	public boolean hasCameraPermission() {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		String pkg = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			if (pi == null) {
				return false;
			}
			pkg = pi.packageName;
		} catch (NameNotFoundException e) {
			// do nothing
		}
		return pm.checkPermission(Manifest.permission.CAMERA, pkg) == PackageManager.PERMISSION_GRANTED;
	}
}
