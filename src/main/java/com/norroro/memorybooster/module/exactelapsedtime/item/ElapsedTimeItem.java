/*
 * Counts hourly ticks in GlobalConfig under a key and calls a TimeoutListener once the count
 * reaches protectTime. The stored count is then made negative, so later ticks under that key only
 * mark the item expired.
 */
package com.norroro.memorybooster.module.exactelapsedtime.item;

import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.util.AppLog;

public class ElapsedTimeItem {
	private int protectTime;
	private String key;
	private TimeoutListener callback;
	private boolean expired;

	/** Fires the callback on the protectTime-th tick counted under key. */
	public ElapsedTimeItem(String key, int protectTime, TimeoutListener callback) {
		this.key = key;
		this.protectTime = protectTime;
		this.callback = callback;
	}

	public void tick() {
		// The count lives in GlobalConfig, not in the item, so a replacement item with the same
		// key carries on from it. Example: with protectTime 3 and a stored 0, ticks give 1, then
		// 2, then 3, which fires the callback and stores -100.
		int tick = GlobalConfig.getMonitorElapsedNumber(key);

		// A negative count means this key already timed out, so no callback fires.
		if (tick < 0) {
			expired = true;
		} else {
			tick++;
			GlobalConfig.setMonitorElapsedNumber(tick, key);

			if (tick >= protectTime) {
				AppLog.d("ElapsedTimeMoniter", key + " protect time is over!!!!");
				callback.onTimeout();
				expired = true;
				GlobalConfig.setMonitorElapsedNumber(-100, key);
			}
		}
	}

	public boolean isExpired() {
		return expired;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;

		if (o != null && o instanceof ElapsedTimeItem) {
			ElapsedTimeItem o2 = (ElapsedTimeItem) o;
			result = key.equals(o2.key);
		}

		return result;
	}

	@Override
	public int hashCode() {
		return key.hashCode() * 32;
	}
}
