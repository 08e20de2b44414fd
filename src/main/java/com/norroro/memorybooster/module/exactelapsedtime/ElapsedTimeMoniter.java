/*
 * Ticks a shared list of ElapsedTimeItem objects once per hour from a repeating alarm. register
 * adds an item and arms the alarm when none is armed. The alarm broadcast comes back to onReceive,
 * which ticks each live item and unregisters items already marked expired. unregister cancels the
 * alarm once the list is empty, and cancelAlarm clears alarmIntent so the next register arms it
 * again. The list and the pending intent are static, shared by all callers and receiver instances.
 */
package com.norroro.memorybooster.module.exactelapsedtime;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.common.AppConstants;
import com.norroro.memorybooster.module.exactelapsedtime.item.ElapsedTimeItem;
import com.norroro.memorybooster.util.AppLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class ElapsedTimeMoniter extends BroadcastReceiver {
	/**
	 * Copy-on-write, so onReceive can call unregister while iterating: the loop walks a snapshot
	 * that removals do not disturb.
	 */
	private static CopyOnWriteArrayList<ElapsedTimeItem> items = new CopyOnWriteArrayList<ElapsedTimeItem>();
	/**
	 * Non-null exactly while an alarm armed here is active.
	 */
	private static PendingIntent alarmIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.d("ElapsedTimeMoniter", "receiver time broadcast！");
		if (AppConstants.ACTION_ELAPSED_PERIOD.equals(intent.getAction())) {
			// An item that expires during its own tick stays listed until the following broadcast
			// removes it.
			for (ElapsedTimeItem item : items) {
				if (item.isExpired()) {
					unregister(item);
					AppLog.d("ElapsedTimeMoniter", "移除无效的Item");
				} else {
					AppLog.d("ElapsedTimeMoniter", "还有待唤醒的item");
					item.tick();
				}
			}
		}
	}

	/**
	 * Adds the item, in place of one with the same key, and starts the hourly alarm that ticks the
	 * items.
	 */
	public static void register(ElapsedTimeItem item) {
		items.remove(item);
		items.add(item);
		// Arms only once; later registers just add items. The first broadcast comes an hour after
		// this call and then repeats hourly, and ELAPSED_REALTIME does not wake a sleeping device.
		if (alarmIntent == null) {
			Context context = MemoryBoosterApp.getInstance();
			Intent intent = new Intent(context, ElapsedTimeMoniter.class);
			intent.setAction(AppConstants.ACTION_ELAPSED_PERIOD);
			alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager amManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			amManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
					AlarmManager.INTERVAL_HOUR, alarmIntent);
		}
	}

	public static void unregister(ElapsedTimeItem item) {
		if (items.contains(item)) {
			items.remove(item);
		}

		// Checked even when the item was not listed, so unregistering from an empty list also
		// cancels the alarm.
		if (items.isEmpty()) {
			cancelAlarm();
			AppLog.d("ElapsedTimeMoniter", "结束了==--");
		}
	}

	public static void cancelAlarm(){
		if (alarmIntent != null) {
			AlarmManager amManager = (AlarmManager) MemoryBoosterApp.getInstance().getSystemService(Context.ALARM_SERVICE);
			amManager.cancel(alarmIntent);
			alarmIntent = null;
		}
	}
}
