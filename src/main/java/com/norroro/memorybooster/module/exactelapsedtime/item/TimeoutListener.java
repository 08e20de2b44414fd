/*
 * Callback an ElapsedTimeItem runs once its tick count reaches protectTime.
 */
package com.norroro.memorybooster.module.exactelapsedtime.item;

public interface TimeoutListener {
	public void onTimeout();
}
