/*
 * Scroller that replaces the duration of every startScroll call with a fixed 1000 ms, whether or
 * not the caller passed one.
 */
package com.lemon.sweetcandy;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {

	final SweetCandyContainer container;
	private int duration = 1000;

	public FixedDurationScroller(SweetCandyContainer container, Context context) {
		super(context);
		this.container = container;
	}

	// The requested duration is ignored; every scroll uses the fixed duration.
	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	/**
	 * Also overridden so calls without a duration get 1000 ms instead of Scroller's default.
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
