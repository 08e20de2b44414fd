/*
 * Posts a low-battery notification when a reported battery percentage is at or below the
 * configured threshold. The rule comes from the scene manager, with defaults filled in when the
 * rule is missing or uses -1. canShow gates on the enabled flag and an optional installed-package
 * check, and show does the percentage test before building the notification.
 */
package com.duapps.scene.notify;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import com.duapps.scene.DrawableRes;
import com.duapps.scene.SceneManager3;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneRule;
import com.duapps.scene.SceneType;
import com.duapps.scene.StringRes;
import com.duapps.utils.PackageUtils;

/**
 * 电量过低
 */
public class BatteryLowScene extends BaseScene {

    /**
     * Set by show so that notifyBatteryLow can pass it on as the battery_low_percent extra; it
     * stays 0 until show runs.
     */
    private int percent = 0;

    public BatteryLowScene() {
        config = SceneManager.getSceneRule(SceneManager2.getAppContext(),
                SceneType.BATTERY_LOW);

        // With no stored rule the scene stays disabled, so canShow returns false until a rule
        // enables it.
        if (config == null) {
            config = new SceneRule();
            config.enabled = false;
            config.intervalHours = 6;
            config.threshold = 30;
            config.installEnable = false;
        }

        if (config.intervalHours == -1) {
            config.intervalHours = 6;
        }

        if (config.threshold == -1) {
            config.threshold = 30;
        }
    }

    @Override
    public boolean canShow(Context context) {
        if (!config.enabled) {
            if (logEnabled) {
                logMessage("配置开关为关，场景无效");
            }

            return false;
        }

        // The package check applies only when installEnable is set.
        if (config.installEnable
                && PackageUtils.isInstalled(context, "com.daldato.dxbs")) {
            if (logEnabled) {
                logMessage("battery 已经安装，场景无效");
            }

            return false;
        }

        return true;
    }

    @Override
    public void show(Context context, Bundle data) {
        // A missing key reads as 0, which is at or below any non-negative threshold and so
        // triggers the notification.
        percent = data.getInt("battery_info_percent_key", 0);
        // The test is inclusive: with the default threshold of 30, a reading of 30 notifies and 31
        // does not.
        if (percent <= config.threshold) {
            if (logEnabled) {
                logMessage("电量" + percent + " <=" + config.threshold);
            }
            notifyBatteryLow(context, data);
        } else {
            logMessage("电量" + percent + " >" + config.threshold + ",无法展示");
        }
    }

    public void notifyBatteryLow(Context context, Bundle data) {
        NotificationSpec spec = new NotificationSpec();
        spec.sceneType = getSceneType();
        spec.tickerText = Html.fromHtml(context.getString(StringRes.battery_low_tickertext));
        spec.smallIcon = DrawableRes.ds_ic_notify_scene_power_low;
        spec.largeIcon = DrawableRes.ds_ic_scene_power_low;
        spec.title = Html.fromHtml(context.getString(StringRes.battery_low_title));
        spec.content = Html.fromHtml(context.getString(StringRes.battery_low_content));
        spec.buttonText = context.getString(StringRes.battery_low_btn);

        Bundle extras = new Bundle();
        extras.putInt("battery_low_percent", percent);
        spec.extras = extras;

        Notification n = NotificationBuilder.buildNotification(context, spec);
        logMessage(n.toString());

        SceneManager3.getInstance().showNotification(getSceneType(), n);
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.BATTERY_LOW;
    }
}
