/*
 * Runs the scene checks of one application as a per-context singleton: buildCheckers keeps the
 * scenes whose canShow passes, and trigger hands each event to the checker kept for its type.
 * initBackground does one of two things. When another app owns the scenes, it copies that app's
 * config. Otherwise it registers the alarm and battery receivers, re-arms any pending restart
 * alarm and starts the CPU check. Showing a notification goes through recordTrigger, which counts
 * the show and calls scheduleCheck(true) to pause checking until a stored restart time. bgHandler
 * and cpuHandler share one HandlerThread.
 */
package com.duapps.scene;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.duapps.utils.DebugLog;
import com.duapps.utils.ReportSender;
import com.duapps.scene.notify.BaseScene;
import com.duapps.scene.notify.BatteryLowScene;
import com.duapps.scene.notify.BatterySharpDeclineScene;
import com.duapps.scene.notify.CpuCoolerScene;
import com.duapps.scene.notify.CpuOverloadScene;
import com.duapps.scene.notify.MemOverloadScene;
import com.duapps.scene.notify.NetFlowScene;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SceneManager3 {
	private static SceneManager3 instance;

	/**
	 * Keyed by SceneType.value; rebuilt from empty by buildCheckers and read under the same lock
	 * by getChecker.
	 */
	private final Map<String, BaseScene> checkers = new LinkedHashMap<String, BaseScene>();;

	static final boolean debug = DebugLog.isEnabled();

	private String sceneOwner = "";

	/** 后台线程 */
	private Handler bgHandler;
	/** Cpu检测使用的Handler */
	private Handler cpuHandler;
	/** 电量广播接收器 */
	private BatteryReceiver batteryReceiver;
	/**
	 * Set when batteryReceiver is registered and cleared with getAndSet before unregistering, so
	 * the receiver is never unregistered twice.
	 */
	private AtomicBoolean receiverRegistered = new AtomicBoolean(false);
	/** Whether alarmReceiver is currently registered. */
	private final AtomicBoolean alarmRegistered = new AtomicBoolean(false);
	BroadcastReceiver alarmReceiver = new AlarmReceiver(this);

	int cpuCheckCount = 0;
	/** cpu处理线程 */
	Handler workHandler;

	private Runnable cpuCheckTask = new CpuCheckTask(this);

	/**
	 * Both actions carry the package name so each app's alarms and broadcasts are its own; the
	 * constructor sets them, so they stay null until the first getInstance.
	 */
	public static String restartAction;
	public static String cpuTaskAction;

	private NotificationManager notificationManager;

	Context context;

	private SceneManager3() {
		context = SceneManager2.getAppContext();
		restartAction = context.getPackageName()
				+ ".duscene.action_scene_task_restart";
		cpuTaskAction = context.getPackageName() + ".duscene.action.cputask";
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		HandlerThread thread = new HandlerThread("SceneBgThread");
		thread.start();

		// Two handlers on one looper run their work one after another, yet
		// removeCallbacksAndMessages(null) on one leaves the other's queue untouched.
		bgHandler = new Handler(thread.getLooper());
		cpuHandler = new Handler(thread.getLooper());
	}

	public synchronized void buildCheckers() {
		if (debug) {
			DebugLog.log("DuScene", "场景化Processor 初始化构建开始");
		}
		// Starts empty each time, so when recommend ads are disabled no scene is kept and scenes
		// are marked disabled.
		checkers.clear();
		Context context = this.context;
		if (SceneManager.isRecommandAdEnabled(context)) {
			BaseScene checker;
			checker = new BatteryLowScene();
			if (checker.canShow(context)) {
				checkers.put(SceneType.BATTERY_LOW.value, checker);
			}

			checker = new BatterySharpDeclineScene();
			if (checker.canShow(context)) {
				checkers.put(SceneType.BATTERY_SHARPDEC.value, checker);
			}

			checker = new NetFlowScene();
			if (checker.canShow(context)) {
				checkers.put(SceneType.NET_FREQUEN.value, checker);
			}

			checker = new CpuOverloadScene();
			if (checker.canShow(context)) {
				checkers.put(SceneType.BG_CPU_OVERLOAD.value, checker);
			}

			checker = new MemOverloadScene();
			if (checker.canShow(context)) {
				checkers.put(SceneType.BG_MEM_OVERLOAD.value, checker);
			}

			checker = new CpuCoolerScene();
			if (checker.canShow(context)) {
				checkers.put(SceneType.CPU_COOLER.value, checker);
			}
		}

		CoolerUtils.setSceneEnabled(this.context, !checkers.isEmpty());
	}

	public synchronized BaseScene getChecker(SceneType type) {
		return checkers.get(type.value);
	}

	public void initBackground(Context context) {
		if (debug) {
			DebugLog.log("DuScene", "场景化后台逻辑初始化开始");
		}

		buildCheckers();

		String owner = SceneCheck.readOwner(context);

		// Another app owns the scenes under the mutex: only its config is copied, and only when an
		// owner is recorded; no receiver is registered here.
		if (SceneManager.isAppsMutex(context)
				&& !TextUtils.equals(owner, context.getPackageName())) {
			if (debug) {
				DebugLog.log("DuScene", "自身不是场景化Owner(" + owner + "),"
						+ "进行数据同步");
			}
			if (!TextUtils.isEmpty(owner)) {
				postBg(new OwnerSyncTask(this, owner));
			}
		} else {
			// 当所有者就是自己或者互斥机制未开启时直接初始化环境
			IntentFilter filter = new IntentFilter();
			filter.addAction("duscene.action_noti_delete");
			filter.addAction(restartAction);
			filter.addAction(cpuTaskAction);
			// compareAndSet keeps alarmReceiver to one registration per instance across repeated
			// calls.
			if (alarmRegistered.compareAndSet(false, true)) {
				this.context.registerReceiver(alarmReceiver, filter);
			}

			// Any earlier battery receiver is unregistered before a new one replaces the field, so
			// only one stays registered.
			if (batteryReceiver != null && receiverRegistered.getAndSet(false)) {
				this.context.unregisterReceiver(batteryReceiver);
			}
			batteryReceiver = new BatteryReceiver();
			filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			this.context.registerReceiver(batteryReceiver, filter);

			receiverRegistered.set(true);

			long nextCheck = CoolerUtils.getNextCheckTime(this.context);
			// A nonzero time means checking was paused by scheduleCheck(true), so the restart
			// alarm is set again for that time; cancel then set, on the same action and request
			// code 0, replaces any earlier alarm.
			if (nextCheck != 0) {
				Intent intent = new Intent(restartAction);
				PendingIntent pIntent = PendingIntent.getBroadcast(
						this.context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmMgr = (AlarmManager) this.context
						.getSystemService(Context.ALARM_SERVICE);
				alarmMgr.cancel(pIntent);
				alarmMgr.set(AlarmManager.RTC_WAKEUP, nextCheck, pIntent);
				if (debug) {
					DebugLog.log("DuScene", "初始化，检查重新设置场景化检查机制重启时间于 "
							+ DateUtils.getRelativeTimeSpanString(this.context,
									nextCheck));
				}

			} else {
				// No pause pending: stopChecks cancels the CPU check alarm and registers the
				// realtime receiver.
				stopChecks();
			}

			scheduleCpuCheck();
		}

	}

	public void onConfigChanged() {
		if (debug) {
			DebugLog.log("DuScene", "配置发生变化，重新初始化");
		}
		String owner = SceneCheck.readOwner(context);
		buildCheckers();
		// Only the owner, or any app when no owner is recorded, drops its battery receiver and
		// cpuHandler work and re-arms the CPU alarm without a restart alarm, then broadcasts the
		// reset with the owner.
		if (TextUtils.isEmpty(owner)
				|| TextUtils.equals(owner, context.getPackageName())) {
			if (batteryReceiver != null) {
				if (receiverRegistered.getAndSet(false)) {
					context.unregisterReceiver(batteryReceiver);
				}
			}

			cpuHandler.removeCallbacksAndMessages(null);
			scheduleCheck(false);

			Intent intent = new Intent("duscene.action.reset");
			intent.putExtra("owner", owner);
			context.sendBroadcast(intent);
		}
	}

	public void onOwnerChanged(String owner) {
		initBackground(context);

		String current = SceneCheck.readOwner(context);
		String pkg = context.getPackageName();
		// When the owner passed in is this package but the stored owner is not, both scene
		// notifications of this app are cancelled.
		if (TextUtils.equals(pkg, owner) && !TextUtils.equals(pkg, current)) {
			if (debug) {
				DebugLog.log("DuScene", "场景化Ower切换到：" + current + ",移除原有通知栏");
			}
			cancelNotification();
			notificationManager.cancel("DuScene",
					SceneManager3.NOTI_CPUCOOLER);
		}
	}

	public void syncOwner(String owner) {
		if (debug) {
			DebugLog.log("DuScene", "开始同步场景Owner(" + owner + ")......");
		}
		OwnerConfig oc = CoolerUtils.getOwnerConfig(context, owner);
		// 保存到本地
		CoolerUtils.setOwnerConfig(context, context.getPackageName(), oc);
		if (debug) {
			DebugLog.log("DuScene", "同步结果："
					+ CoolerUtils.getOwnerConfig(context, context.getPackageName()));
		}
	}

	private void stopChecks() {
		CpuCheckAlarm.getInstance().cancel();
		RealtimeReceiver.getInstance().register();
	}

	/** 场景化检测重启回调 */
	final void onCheckRestart() {
		// Zero marks no pending restart, which isCheckActive needs in order to report true again.
		CoolerUtils.setNextCheckTime(context, 0);

		stopChecks();
		if (debug) {
			DebugLog.log("DuScene", "场景化检测重启完成 ");
		}
	}

	/**
	 * 安排场景的下次检测
	 * 
	 * @param stopChecks 是否安排场景化检测的重启闹钟
	 */
	public void scheduleCheck(boolean stopChecks) {
		// 任何检测安排之前，中断所有操作
		bgHandler.removeCallbacksAndMessages(null);
		RealtimeReceiver.getInstance().unregister(); // 停止实时检测Receiver
		CpuCheckAlarm.getInstance().schedule(); // 安排cpu检测任务

		if (stopChecks) {
			GeneralConfig gc = SceneManager.getGeneralConfig(context);
			// interval is in hours: an interval of 4 gives 4 * 3,600,000 = 14,400,000 ms.
			long duration = gc.interval * (1 * 3600 * 1000L);
			Calendar cal = Calendar.getInstance();

			int showCount = CoolerUtils.getShowCount(context);
			int maxCount = gc.maxShow;

			long current = System.currentTimeMillis();
			long triggerAt;
			// With the show limit reached, e.g. showCount 3 and maxShow 3, the restart is one day
			// plus one hour from now; otherwise it is now plus duration.
			if (showCount >= maxCount) {
				// 严格依照场景展示上限，如果已达上限则，设置第二天要进行检测
				cal.setTimeInMillis(current);
				cal.add(Calendar.DAY_OF_MONTH, 1);
				cal.add(Calendar.HOUR_OF_DAY, 1);

				triggerAt = cal.getTimeInMillis();
			} else {
				triggerAt = current + duration;
			}

			Intent intent = new Intent(restartAction);
			PendingIntent pIntent = PendingIntent.getBroadcast(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmMgr = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			alarmMgr.cancel(pIntent);
			alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAt, pIntent);
			// The stored nonzero time keeps isCheckActive false and lets a later initBackground
			// re-arm the same alarm.
			CoolerUtils.setNextCheckTime(context, triggerAt);

			if (debug) {
				cal.setTimeInMillis(triggerAt);
				DebugLog.log("DuScene", "注意，场景化检查机制停止，将会重启于 "
						+ DateUtils.getRelativeTimeSpanString(context, triggerAt));
			}
		}
	}

	/** One per application: a new one when the SDK was started again for another. */
	public static SceneManager3 getInstance() {
		// Rebuilt whenever SceneManager2 returns a different application context; the check
		// repeats under the class lock.
		if (null == instance || instance.context != SceneManager2.getAppContext()) {
			synchronized (SceneManager3.class) {
				if (null == instance || instance.context != SceneManager2.getAppContext()) {
					instance = new SceneManager3();
				}
			}
		}
		return instance;
	}

	private static final int NOTI_RECOM_AD = 1024;
	static final int NOTI_CPUCOOLER = 1027;

	public void showNotification(SceneType type, Notification notification) {
		SceneType prop = SceneCheck.getSceneType(context);
		DebugLog.log("DuScene", "showSceneNotification");
		// A notification of the scene type SceneCheck reports reuses the NOTI_CPUCOOLER id and so
		// replaces it; any other type first cancels the NOTI_RECOM_AD notification and last scene,
		// then posts under that id.
		if (type == prop) {// 同场景新推送复用通知Id
			notificationManager.notify("DuScene", NOTI_CPUCOOLER,
					notification);
		} else {
			cancelNotification();
			notificationManager.notify("DuScene", NOTI_RECOM_AD,
					notification);
		}

		recordTrigger(type);
	}

	/**
	 * 记录场景广告触发情况
	 */
	public void recordTrigger(SceneType type) {
		long current = System.currentTimeMillis();
		// 保存触发时间
		CoolerUtils.setSceneTime(context, type, current);
		// A_PLUS scenes only record their own time; others also count towards the show limit,
		// pause checking through scheduleCheck(true) and, except the net-flow scene, clear the
		// in-memory owner.
		if (SceneChannel.A_PLUS != type.channel) {
			CoolerUtils.setLastShowTime(context, current);
			CoolerUtils.setShowCount(context, CoolerUtils.getShowCount(context) + 1);
			CoolerUtils.setLastScene(context, type);
			scheduleCheck(true);
			if (SceneType.NET_FREQUEN != type) {
				setSceneOwner("");// 清空Owner
			}
		}

		Intent sync = new Intent("duscene.action.sync");
		context.sendBroadcast(sync);

		ReportSender rs = ReportSender.getInstance(context);
		rs.add("ds_snosh", type.value);
		rs.send(5);
		if (SceneCheck.isReportable(context, type)) {
			rs.add("ds_senosh", type.value);
		}
	}

	public void cancelNotification() {
		notificationManager.cancel("DuScene", NOTI_RECOM_AD);
		CoolerUtils.setLastScene(context, (SceneType) null);
	}

	public void setSceneOwner(String owner) {
		sceneOwner = owner;
	}

	public String getSceneOwner() {
		return sceneOwner;
	}

	/** 派发后台工作 */
	public void postBg(Runnable work) {
		bgHandler.post(work);
	}

	public void postBgDelayed(Runnable work, long delay) {
		bgHandler.postDelayed(work, delay);
	}

	/** 为cpu检测安排定时检查任务 */
	final void scheduleCpuCheck() {
		// The background CPU overload scene runs on cpuHandler, so scheduleCheck clearing
		// bgHandler leaves its work alone; other scenes use bgHandler.
		SceneType prop = SceneCheck.getSceneType(context);
		if (SceneType.BG_CPU_OVERLOAD == prop) {
			// 后台进程cpu占用过高场景使用cpuHandler
			workHandler = cpuHandler;
		} else {
			workHandler = bgHandler;
		}

		// CheckRestartTask runs 2 * 60 * 1000 = 120,000 ms later, whether or not the CPU check
		// below is started.
		workHandler.postDelayed(new CheckRestartTask(this), 2 * 60 * 1000); // 2分钟后执行

		// For the sharp-decline scene while checking is paused or no checker is kept, no CPU check
		// is started.
		if (SceneType.BATTERY_SHARPDEC == prop && !isCheckActive()) {
			if (debug) {
				DebugLog.log("DuScene", "场景化检测已经停止，无需再安排cpu检查任务 ");
			}
		} else {
			if (debug) {
				DebugLog.log("DuScene", "场景-总Cpu占用高，检查开始");
			}
			// 重置cpu检测次数阈值
			SceneCheck.lastCpuIdle = 0; // 重置cpu闲置时长
			SceneCheck.lastCpuTotal = 0; // 重置总cpu时长

			this.cpuCheckCount = 0;
			workHandler.post(cpuCheckTask);
		}
	}

	/** 各个场景检测被触发的入口 */
	public void trigger(SceneType type, Bundle bundle) {
		// A type with no kept checker, because canShow failed or buildCheckers has not run, is
		// ignored.
		BaseScene checker = getChecker(type);
		if (null != checker) {
			if (debug) {
				DebugLog.log("DuScene", type + " 触发，检测开始");
			}
			checker.tryShow(context, bundle);
		} else {
			if (debug) {
				DebugLog.log("DuScene", type + " 触发,场景处于无效状态");
			}
		}
	}

	/** 检查是否还有场景是存活状态 */
	public boolean isCheckActive() {
		// Active means no pause time is stored and at least one checker was kept.
		return CoolerUtils.getNextCheckTime(context) == 0 && !checkers.isEmpty();
	}

}
