/*
 * Runs a notification scene through a fixed chain of checks before handing off to the subclass's
 * show. tryShow checks these in order: the scene is current or scene checking is active, the
 * device is online, message control and the per-scene interval pass, and priority passes. The
 * first failure returns without showing. Subclasses must set config before tryShow runs, because
 * the interval check reads it.
 */
package com.duapps.scene.notify;

import android.content.Context;
import android.os.Bundle;

import com.duapps.utils.DebugLog;
import com.duapps.utils.NetworkUtil;
import com.duapps.scene.CoolerUtils;
import com.duapps.scene.SceneCheck;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneManager3;
import com.duapps.scene.SceneRule;
import com.duapps.scene.SceneType;

public abstract class BaseScene {
	protected static final boolean logEnabled = DebugLog.isEnabled();
	
	public SceneRule config;
	
	public abstract void show(Context context, Bundle bundle);
	
	public abstract boolean canShow(Context context);
	
	public abstract SceneType getSceneType();
	
	public void tryShow(Context context, Bundle bundle) {
		// 场景化检测已停止且当前场景不是本场景时跳过
		if (SceneCheck.getCurrentScene(context) != getSceneType() && !SceneManager3.getInstance().isCheckActive()) {
			if (logEnabled) {
				DebugLog.debug("DuScene", "场景化检测已经停止，跳过检查任务 " + getSceneType());
			}
			return;
		}
		
		// 是否有网络连接
		if (!NetworkUtil.isConnected(context)) {
			if (logEnabled) {
				logMessage("网络不可用，检查失败 " + getSceneType());
			}
			return;
		}
	
		// 消息控制 && 检查间隔时间
		if (!SceneManager.checkMessageControl(context, getSceneType())
				|| !isIntervalPassed(context)) {
			return;
		}
		
		// 检查优先级
		if (!SceneManager.checkPriority(context, getSceneType())) {
			return;
		}
		
		if (logEnabled) {
			DebugLog.debug("DuScene", getSceneType() + " 场景化阀值检查");
		}
		
		show(context, bundle);
	}
	
	private boolean isIntervalPassed(Context context) {
		long lastTime = CoolerUtils.getLastShownTime(context, getSceneType());
		// Hours become milliseconds in long arithmetic. With intervalHours 6 the required gap is
		// 21,600,000 ms, so a scene last shown 5 hours ago is refused.
		if (System.currentTimeMillis() - lastTime < config.intervalHours * 3600000L) {
			if (logEnabled) {
				logMessage("距离上次展示小于 " + config.intervalHours + " 小时，无法展示");
			}
			return false;
		}
		return true;
	}
	
	protected void logMessage(String msg) {
		if (logEnabled) {
			DebugLog.debug("DuScene", "----场景化类型 " + getSceneType() + " " + msg);
		}
	}

}
