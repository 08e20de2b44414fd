/*
 * Posts a CPU cooling suggestion when the monitor's temperature reading reaches the configured
 * threshold, which defaults to 35. The config defaults and the canShow gate follow the other
 * scenes, but the install check looks at a different package. show takes a synchronous snapshot on
 * the calling thread.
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
import com.duapps.scene.monitor.CoolerMonitor;
import com.duapps.scene.monitor.CollectResult;
import com.duapps.utils.PackageUtils;

/**
 * CPU降温建议
 */
public class CpuCoolerScene extends BaseScene {

    public CpuCoolerScene() {
        config = SceneManager.getSceneRule(SceneManager2.getAppContext(),
                SceneType.CPU_COOLER);

        if (config == null) {
            config = new SceneRule();
            config.enabled = false;
            config.intervalHours = 6;
            config.threshold = 35;
            config.installEnable = false;
        }

        if (config.intervalHours == -1) {
            config.intervalHours = 6;
        }

        if (config.threshold == -1) {
            config.threshold = 35;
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

        if (config.installEnable
                && PackageUtils.isInstalled(context, "com.daldato.optimizer.duplay")) {
            if (logEnabled) {
                logMessage("booster 已经安装，场景无效");
            }

            return false;
        }

        return true;
    }

    @Override
    public void show(Context context, Bundle data) {
        // No process list is gathered. Outside the cool window the true flag refreshes the battery
        // provider; inside it the saved cooled values are used, and getTemperature returns the CPU
        // value alone.
        CollectResult result = CoolerMonitor.getInstance().collectSnapshot(false, true);
        int cpuTemp = result.getTemperature();
        int mThrehold = config.threshold;

        // The test is inclusive: a reading of 35 with threshold 35 notifies, and 34 does not.
        if (cpuTemp >= mThrehold) {
            // Because the scene type is CPU_COOLER, the builder's landing intent targets
            // CpuCoolActivity.
            notifyCooler(context, data);
        }

        if (logEnabled) {
            logMessage("cpu温度:" + cpuTemp + ",配置温度:" + mThrehold
                    + ",能否展示：" + (cpuTemp < mThrehold ? false : true));
        }
    }

    public void notifyCooler(Context context, Bundle data) {
        NotificationSpec spec = new NotificationSpec();
        spec.sceneType = getSceneType();
        String title = context.getString(StringRes.cpu_cooler_tickertext);
        spec.tickerText = Html.fromHtml(title);
        spec.smallIcon = DrawableRes.ds_ic_notify_scene_cpucool;
        spec.largeIcon = DrawableRes.ds_ic_scene_cpucool;
        // The title is set from the raw string, unlike the ticker and content, which are parsed as
        // HTML.
        spec.title = title;
        spec.content = Html.fromHtml(context.getString(StringRes.cpu_cooler_message));
        // Uppercasing uses the default locale, and the builder uppercases the button text again.
        spec.buttonText = context.getString(StringRes.cpu_cooler_right_icon_text)
                .toUpperCase();

        Notification n = NotificationBuilder.buildNotification(context, spec);
        SceneManager3.getInstance().showNotification(getSceneType(), n);
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.CPU_COOLER;
    }
}
