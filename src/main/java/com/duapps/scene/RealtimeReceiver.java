/*
 * Drives a repeating 90-second check loop: register listens for an app-specific action and posts a
 * delayed task that broadcasts it, and each receipt posts the next broadcast before triggering the
 * CPU-cooler and background-memory scene checks. The loop ends once SceneManager3 reports checking
 * inactive, since nothing is then posted.
 */
package com.duapps.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import com.duapps.utils.DebugLog;

/**
 * 场景化-广播接收器
 */
public class RealtimeReceiver extends BroadcastReceiver {
    private static final boolean DEBUG = DebugLog.isEnabled();
    Context context;
    /**
     * 实时检测广播变化
     */
    public static String actionRealtime;
    private AtomicBoolean registered = new AtomicBoolean(false);

    private static RealtimeReceiver instance;

    private RealtimeReceiver() {
    }

    /**
     * Double-checked creation, one per application context. The instance field is not volatile.
     */
    public static RealtimeReceiver getInstance() {
        // Identity comparison with the current app context: a different context object replaces
        // the instance, and the old instance's registered flag is not carried over.
        if (instance == null || instance.context != SceneManager2.getAppContext()) {
            synchronized (RealtimeReceiver.class) {
                if (instance == null || instance.context != SceneManager2.getAppContext()) {
                    instance = new RealtimeReceiver();
                    instance.init(SceneManager2.getAppContext());
                }
            }
        }

        return instance;
    }

    private void init(Context context) {
        this.context = context.getApplicationContext();
        // Prefixed with the package name so the action is specific to this app; being static, it
        // is overwritten by each new instance.
        actionRealtime = context.getPackageName() + ".duscene.action.realtimetask";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLog.debug("DuScene", "onReceive action : " + action);
        if (actionRealtime.equals(action)) //实时触发场景化层
        {
            runRealtimeCheck();
        }
    }

    /**
     * Registers once: a second call while registered would start a second 90-second chain.
     */
    public synchronized void register() {
        if (registered.get()) {
            return;
        }
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(actionRealtime);

        context.registerReceiver(this, filter);
        //注册实时广播
        scheduleCheck(actionRealtime);
        registered.set(true);
    }

    public synchronized void unregister() {
        // getAndSet clears the flag and reports a prior registration in one step, so unregister
        // without register never calls unregisterReceiver.
        if (registered.getAndSet(false)) {
            context.unregisterReceiver(this);
        }
    }


    private void scheduleCheck(String action) {
        // Posting nothing here ends the chain, because only a received broadcast schedules the
        // next round.
        if (!SceneManager3.getInstance().isCheckActive()) {
            if (DEBUG) {
                DebugLog.debug("DuScene", "场景化检测已经停止，无需再安排检查任务 " + action);
            }
            return;
        }

        if (DEBUG) {
            DebugLog.debug("DuScene", "场景化实时触发检测机制，开始计划");
        }

        Intent intent = new Intent();
        if (actionRealtime.equals(action)) {
        }

        // 每隔1分半开始检测
        intent.setAction(action);
        SceneManager3.getInstance().postBgDelayed(new ActionBroadcastTask(this, intent),90000);
    }

    private void runRealtimeCheck() {
        if (DEBUG) {
            DebugLog.debug("DuScene", "场景化实时触发类型,检查开始");
        }
        //再次启动延时任务
        scheduleCheck(actionRealtime);
        
        //需要Check的场景
        SceneManager3.getInstance().trigger(SceneType.CPU_COOLER, new Bundle());
        SceneManager3.getInstance().trigger(SceneType.BG_MEM_OVERLOAD, new Bundle());

    }
}
