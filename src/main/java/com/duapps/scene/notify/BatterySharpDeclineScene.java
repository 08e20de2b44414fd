/*
 * Posts a notification when the battery percentage falls by at least the configured number of
 * points within ten minutes. Each show call first drops samples older than ten minutes, then
 * compares the current reading against the samples left, and finally appends the current reading
 * to the time-ordered list. A match clears the history, so the next alert needs a fresh drop.
 */
package com.duapps.scene.notify;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;

import com.duapps.scene.DrawableRes;
import com.duapps.scene.SceneManager3;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneRule;
import com.duapps.scene.SceneType;
import com.duapps.scene.StringRes;
import com.duapps.utils.PackageUtils;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 电量急速下降
 */
public class BatterySharpDeclineScene extends BaseScene {

    /**
     * Ordered oldest first, because readings are appended using a monotonic elapsed-realtime
     * clock.
     */
    private LinkedList<BatterySample> samples = new LinkedList<BatterySample>();

    public BatterySharpDeclineScene() {
        config = SceneManager.getSceneRule(SceneManager2.getAppContext(),
                SceneType.BATTERY_SHARPDEC);

        if (config == null) {
            config = new SceneRule();
            config.enabled = false;
            config.intervalHours = 6;
            config.threshold = 1;
            config.installEnable = false;
        }

        if (config.intervalHours == -1) {
            config.intervalHours = 6;
        }

        if (config.threshold == -1) {
            config.threshold = 1;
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
        // A missing key reads as 0 and is then stored or compared like any other reading.
        int percent = data.getInt("battery_info_percent_key", 0);
        if (logEnabled) {
            logMessage("当前电量" + percent + ", 已记录次数" + samples.size());
        }

        if (samples.isEmpty()) {
            if (logEnabled) {
                logMessage("首次判断，只记录电量");
            }

            samples.add(new BatterySample(percent, SystemClock.elapsedRealtime()));
            return;
        }

        BatterySample sample = samples.getLast();
        // Repeated readings are not stored, so the list keeps the time each percentage was first
        // seen.
        if (percent == sample.percent) {
            if (logEnabled) {
                logMessage("当前电量和最近一次记录相等，不做判断");
            }

            return;
        }

        long now = SystemClock.elapsedRealtime();
        int cellsEmpity = config.threshold;

        // Pruning stops at the first sample still within ten minutes, which relies on the
        // oldest-first ordering.
        while (!samples.isEmpty()) {
            BatterySample first = samples.getFirst();
            if (now - first.timestamp > 10 * 60 * 1000) {
                samples.removeFirst();
            } else {
                break;
            }
        }

        Iterator<BatterySample> it = samples.iterator();
        while (it.hasNext()) {
            BatterySample b = it.next();
            // Only drops count, since a rising percentage while charging gives a negative
            // difference. Example with threshold 3: samples 80 at 0 min and 79 at 4 min, and a new
            // 77 at 8 min, trigger on 80. If the 77 arrives at 12 min instead, the 80 is pruned,
            // 79 minus 77 is only 2, and nothing fires.
            if (!(b.percent - percent >= cellsEmpity)) {
                continue;
            }
            if (logEnabled) {
                logMessage("配置电量：" + cellsEmpity + ",电量条件满足");
            }
            // Clearing drops the older readings, so after the append below the list holds only the
            // current reading.
            samples.clear();
            notifySharpDecline(context, data);
            break;
        }

        BatterySample newest = new BatterySample(percent, now);
        samples.add(newest);
    }

    public void notifySharpDecline(Context context, Bundle data) {
        NotificationSpec spec = new NotificationSpec();
        spec.layout = NotificationSpec.ONE_LINE;
        spec.sceneType = getSceneType();
        spec.tickerText = Html.fromHtml(context.getString(StringRes.battery_sharpdec_title));
        spec.smallIcon = DrawableRes.ds_ic_notify_scene_power_consumption;
        spec.largeIcon = DrawableRes.ds_ic_scene_power_consumption;
        spec.content = Html.fromHtml(context.getString(StringRes.battery_sharpdec_title));
        spec.buttonText = context.getString(StringRes.battery_low_btn);

        Notification n = NotificationBuilder.buildNotification(context, spec);
        SceneManager3.getInstance().showNotification(getSceneType(), n);
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.BATTERY_SHARPDEC;
    }
}
