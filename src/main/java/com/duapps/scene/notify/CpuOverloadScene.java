/*
 * Posts a CPU-overload notification when a reported usage percentage reaches the configured
 * threshold and at least one running task is found. The constructor resolves the rule, and canShow
 * gates it on the config switch and an installed-package check. show stores the usage and task
 * count in fields that postNotification then reads, so postNotification depends on show having run
 * first.
 */
package com.duapps.scene.notify;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import com.duapps.utils.PackageUtils;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneManager3;
import com.duapps.scene.SceneRule;
import com.duapps.scene.SceneType;
import com.duapps.scene.StringRes;
import com.duapps.scene.process.RunningTask;
import com.duapps.scene.process.TaskListMgr;

import java.util.List;

public class CpuOverloadScene extends BaseScene {
	private int cpuUsage;
	
	private int backgroundAppCount;
	
	public CpuOverloadScene() {
		config = SceneManager.getSceneRule(SceneManager2.getAppContext(), SceneType.BG_CPU_OVERLOAD);
		// With no stored rule the scene stays disabled, with a 6-hour interval and a 50%
		// threshold. A stored -1 in either field is also replaced by these defaults.
		if (config == null) {
			config = new SceneRule();
			config.enabled = false;
			config.intervalHours = 6;
			config.threshold = 50;
			config.installEnable = false;
		}
		if (config.intervalHours == -1) {
			config.intervalHours = 6;
		}
		if (config.threshold == -1) {
			config.threshold = 50;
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
		boolean show = false;
		// Usage comes from the caller's bundle under "extra_temper" and defaults to 0, so under
		// the default threshold of 50 a missing extra posts nothing.
		cpuUsage = bundle.getInt("extra_temper", 0);
		if (cpuUsage >= config.threshold) {
			List<RunningTask> runningTasks = TaskListMgr.getRunningTasks(context);
			// Example: usage 72 with threshold 50 and 5 running tasks posts a notification whose
			// title counts 5 apps. An empty or null list posts nothing.
			if (null != runningTasks && !runningTasks.isEmpty()) {
				backgroundAppCount = runningTasks.size();
				postNotification(context, bundle);
			}
		}
		if (logEnabled) {
			// The logged flag reflects only the threshold comparison, not whether any tasks were
			// found.
			logMessage("cpu占用百分比：" + cpuUsage + ",配置百分比：" + config.threshold + ",能否展示：" + (cpuUsage >= config.threshold ? true : show));
		}
	}

	public void postNotification(Context context, Bundle bundle) {
		NotificationSpec spec = new NotificationSpec();
		spec.sceneType = getSceneType();
		spec.tickerText = Html.fromHtml(String.format(context.getString(StringRes.total_cpu_title), backgroundAppCount));
		spec.smallIcon = DrawableRes.ds_ic_notify_scene_cpu;
		// The locale-aware format turns 72 into "72%"; "%%" emits the literal percent sign.
		spec.iconText = String.format(context.getResources().getConfiguration().locale, "%1$d%%", cpuUsage);
		spec.largeIcon = DrawableRes.ds_ic_scene_cpu;
		spec.title = Html.fromHtml(String.format(context.getString(StringRes.total_cpu_title), backgroundAppCount));
		spec.content = Html.fromHtml(context.getString(StringRes.total_cpu_content));
		spec.buttonText = context.getResources().getString(StringRes.battery_low_btn);
		Bundle extras = new Bundle();
		extras.putInt("extra_background_app_num", backgroundAppCount);
		spec.extras = extras;
		Notification n = NotificationBuilder.buildNotification(context, spec);
		
		SceneManager3.getInstance().showNotification(getSceneType(), n);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.BG_CPU_OVERLOAD;
	}

}
