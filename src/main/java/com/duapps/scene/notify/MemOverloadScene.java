/*
 * Posts a memory-usage notification when the current usage percentage reaches the configured
 * threshold. It follows the same steps as the CPU scene. The constructor resolves the rule with
 * defaults, canShow gates on the switch and an installed-package check, and show stores the
 * reading in memUsage for postNotification to format.
 */
package com.duapps.scene.notify;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import com.duapps.utils.PackageUtils;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.SceneCheck;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneManager3;
import com.duapps.scene.SceneRule;
import com.duapps.scene.SceneType;
import com.duapps.scene.StringRes;

public class MemOverloadScene extends BaseScene {

	private int memUsage;
	
	public MemOverloadScene() {
		config = SceneManager.getSceneRule(SceneManager2.getAppContext(), SceneType.BG_MEM_OVERLOAD);
		// These defaults differ from the CPU scene only in the 65% threshold. A stored -1 in the
		// interval or threshold also falls back.
		if (config == null) {
			config = new SceneRule();
			config.enabled = false;
			config.intervalHours = 6;
			config.threshold = 65;
			config.installEnable = false;
		}
		if (config.intervalHours == -1) {
			config.intervalHours = 6;
		}
		if (config.threshold == -1) {
			config.threshold = 65;
		}
	}
	
	@Override
	public boolean canShow(Context context) {
		if (!config.enabled) {
			if (logEnabled) {
				logMessage("配置开关为关，场景无效");
			}
			return false;
		} else if (config.installEnable && PackageUtils.isInstalled(context, "com.daldato.optimizer.duplay")) {
			if (logEnabled) {
				logMessage("booster 已经安装，场景无效");
			}
			return false;
		}
		
		return true;
	}

	@Override
	public void show(Context context, Bundle bundle) {
		// Usage is read directly from SceneCheck, so the bundle passed in is not consulted. For
		// example, 70 against 65 posts and 60 does not.
		memUsage = SceneCheck.getMemUsage();
		if (memUsage >= config.threshold) {
			postNotification(context, bundle);
		}
		if (logEnabled) {
			logMessage("应用内存占用百分比：" + memUsage + ",配置百分比：" + config.threshold + ",能否展示：" + (memUsage >= config.threshold));
		}
	}

	public void postNotification(Context context, Bundle bundle) {
		NotificationSpec spec = new NotificationSpec();
		// Layout 1 is set only here; the CPU scene leaves layout unset.
		spec.layout = 1;
		spec.sceneType = getSceneType();
		spec.tickerText = Html.fromHtml(String.format(context.getString(StringRes.total_memory_tickertext), memUsage));
		spec.smallIcon = DrawableRes.ds_ic_notify_scene_ramlow;
		spec.largeIcon = DrawableRes.ds_ic_scene_ramlow;
		spec.iconText = String.format(context.getResources().getConfiguration().locale, "%1$d%%", memUsage);
		// Ticker and content use the same formatted usage string, and no title is set.
		spec.content = Html.fromHtml(String.format(context.getString(StringRes.total_memory_tickertext), memUsage));
		spec.buttonText = context.getResources().getString(StringRes.battery_low_btn);
		Notification n = NotificationBuilder.buildNotification(context, spec);
		
		SceneManager3.getInstance().showNotification(getSceneType(), n);
	}
	
	@Override
	public SceneType getSceneType() {
		return SceneType.BG_MEM_OVERLOAD;
	}
}
