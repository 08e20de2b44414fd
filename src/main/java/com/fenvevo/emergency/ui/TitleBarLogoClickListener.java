/*
 * Click handler for the title bar logo: it calls the bar's back listener as set at click time, if
 * there is one.
 */
package com.fenvevo.emergency.ui;

import android.view.View;

class TitleBarLogoClickListener implements android.view.View.OnClickListener {
	final TitleBar titleBar;

	TitleBarLogoClickListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v) {
		if (titleBar.backListener != null) {
			titleBar.backListener.onBack();
		}
	}

}
