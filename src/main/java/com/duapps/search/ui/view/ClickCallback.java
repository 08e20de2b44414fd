/*
 * Single no-argument callback used to report that a click happened.
 */
package com.duapps.search.ui.view;

public interface ClickCallback {
	public void onClicked();
}
