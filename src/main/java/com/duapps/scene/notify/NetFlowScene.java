/*
 * Finds the app that used the most network data while the screen was off and posts a notification
 * naming it. A screen-off action records each running task's total sent and received bytes. The
 * next screen-on action measures each task's growth, picks the largest at or above the threshold,
 * sets it as scene owner and notifies. The two lists filled at screen-off are parallel: index i of
 * the traffic list belongs to index i of the process list.
 */
package com.duapps.scene.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.duapps.scene.DrawableRes;
import com.duapps.scene.SceneManager3;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneRule;
import com.duapps.scene.SceneType;
import com.duapps.scene.StringRes;
import com.duapps.scene.process.RunningTask;
import com.duapps.scene.process.TaskListMgr;
import com.duapps.utils.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 过度使用流量(锁屏期间消耗流量最多的app)
 */
public class NetFlowScene extends BaseScene {

    /*
    屏幕打开前的流量消耗情况
     */
    private ArrayList<Long> trafficSnapshots = new ArrayList<Long>();

    /*
    屏幕打开前的进程情况
     */
    private ArrayList<RunningTask> processes = new ArrayList<RunningTask>();

    /**
     * Set on each screen-on check and passed both as the notification's pkg extra and as the scene
     * owner; it is null when no app qualifies.
     */
    private String foregroundPkg = "";

    public NetFlowScene() {
        config = SceneManager.getSceneRule(SceneManager2.getAppContext(),
                SceneType.NET_FREQUEN);

        // With no stored rule the scene starts disabled.
        if (config == null) {
            config = new SceneRule();
            config.enabled = false;
            config.intervalHours = 6;
            config.threshold = 1;// 流量阈值默认1K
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

        if (config.installEnable && PackageUtils.isInstalled(context, "com.daldato.dxbs")) {
            if (logEnabled) {
                logMessage("battery 已经安装，场景无效");
            }

            return false;
        }

        return true;
    }

    @Override
    public void show(Context context, Bundle data) {
        String extra = data.getString("extra_action");
        // Any other action, or a missing one, does nothing.
        if (Intent.ACTION_SCREEN_OFF.equals(extra)) {
            isIntervalPassed(context);
        } else if (Intent.ACTION_SCREEN_ON.equals(extra)) {
            foregroundPkg = findHeaviestPkg();
            // findHeaviestPkg returns null when no app reaches the threshold or no screen-off
            // snapshot was taken, and isEmpty treats null as empty.
            if (TextUtils.isEmpty(foregroundPkg)) {
                return;
            }

            notifyScreenOff(context, data);
        }
    }

    public void notifyScreenOff(Context context, Bundle data) {
        NotificationSpec spec = new NotificationSpec();
        spec.layout = NotificationSpec.ONE_LINE;
        spec.sceneType = getSceneType();
        spec.tickerText = Html.fromHtml(context.getString(StringRes.netflow_screenoff_title));
        spec.content = Html.fromHtml(context.getString(StringRes.netflow_screenoff_title));
        spec.buttonText = context.getString(StringRes.netflow_screenoff_btn);
        spec.largeIcon = DrawableRes.ds_ic_scene_cellular_used;
        spec.smallIcon = DrawableRes.ds_ic_notify_scene_cellular_used;
        Bundle extras = new Bundle();
        extras.putString("pkg", foregroundPkg);
        spec.extras = extras;
        Notification n = NotificationBuilder.buildNotification(context, spec);
        // 给场景管理中心设置归属者
        SceneManager3.getInstance().setSceneOwner(foregroundPkg);
        SceneManager3.getInstance().showNotification(getSceneType(), n);

    }

    @Override
    public SceneType getSceneType() {
        return SceneType.NET_FREQUEN;
    }

    /**
     * 锁屏时记录各进程的流量，下次做对比用
     */
    public void isIntervalPassed(Context context) {
        // Both lists are cleared together so that their indices stay aligned.
        trafficSnapshots.clear();
        processes.clear();
        HashMap<String, RunningTask> taskList = new HashMap<String, RunningTask>();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        TaskListMgr.collectRunningTasks(context, am, taskList, false);

        for (RunningTask t : taskList.values()) {
            int mTaskUid = t.uid;
            // The counters are cumulative per uid, so tasks that share a uid each record the same
            // totals.
            long rx = TrafficStats.getUidRxBytes(mTaskUid);
            long tx = TrafficStats.getUidTxBytes(mTaskUid);
            long totalSnap = rx + tx;
            trafficSnapshots.add(totalSnap);
            processes.add(t);

        }

    }

    /**
     * 屏幕打开的时候，重新计算每个app的流量info，寻找到流量消耗最高的app做展示
     */
    public String findHeaviestPkg() {
        String heaviestPkg = null;
        long tmpByteCost = 0;
        // The threshold is in KB; the default of 1 gives 1024 bytes.
        long mConfigFlowByte = config.threshold * 1024L;//以K为单位
        // The baseline is not reset here, so another screen-on without a screen-off measures from
        // the same earlier snapshot.
        for (int j = 0; j < processes.size(); j++) {
            final RunningTask task = processes.get(j);
            final long tx = TrafficStats.getUidTxBytes(task.uid);
            final long rx = TrafficStats.getUidRxBytes(task.uid);
            final long byteDelta = tx + rx - trafficSnapshots.get(j);

            // Example with threshold 1, which is 1024 bytes: deltas of 500, 3000 and 5000 bytes
            // pick the 5000-byte app. On a tie, the strict comparison below keeps the first app.
            if (byteDelta >= mConfigFlowByte) {
                if (byteDelta > tmpByteCost) {
                    heaviestPkg = task.packageName;
                    tmpByteCost = byteDelta;
                }
            }

            if (logEnabled) {
                logMessage("判断：pkgName= " + task.packageName + "消耗Bytes = "
                        + byteDelta + ", 配置FlowByte " + mConfigFlowByte);
            }
        }

        if (logEnabled) {
            logMessage("最终计算得出pkg: " + heaviestPkg);
        }

        return heaviestPkg;
    }
}
