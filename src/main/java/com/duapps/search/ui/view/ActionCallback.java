/*
 * Single callback with no arguments and no result, signalling that an action happened.
 */
package com.duapps.search.ui.view;

/**
 * 行动回调。
 */
public interface ActionCallback {
	public void onAction();
}
