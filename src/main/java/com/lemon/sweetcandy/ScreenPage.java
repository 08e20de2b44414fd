/*
 * Base for pages that build a View from an Activity; notifyListener calls the one PageListener
 * set, or does nothing if none is set.
 */
package com.lemon.sweetcandy;

import android.app.Activity;
import android.view.View;

public abstract class ScreenPage {

	private PageListener listener;

	void setListener(PageListener listener) {
		this.listener = listener;
	}

	protected void notifyListener() {
		if (listener != null) {
			listener.onEvent();
		}
	}

	public abstract View createView(Activity activity);
}
