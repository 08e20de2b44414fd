/*
 * Single-method callback that ScreenPage.notifyListener invokes to signal an event.
 */
package com.lemon.sweetcandy;

interface PageListener {
	public void onEvent();
}
