/*
 * Shows a full-screen overlay window with the float search settings panel, where a tap on the
 * panel toggles the float search feature. The constructor inflates the views and registers a
 * receiver for the system close-dialogs broadcast. show adds the root layout to the window
 * manager, and dismiss removes it and unregisters the receiver. Because dismiss nulls the root
 * layout, the next show rebuilds everything through initViews. The static shown flag, shared by
 * all instances, keeps show from adding a layout twice.
 */
package com.duapps.search.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDrawables;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.FloatSearchHelper;

/**
 * Float search window setting cotroller
 */
public class FloatSearchWindow {
	static boolean shown = false;
	Context appContext;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private FrameLayout rootLayout;
	private View contentView;
	/**
	 * Theme background for the settings bar; zero keeps the layout's own background.
	 */
	private static int backgroundResId = 0;

	ImageView openIcon;
	private ImageView titleLeftButton;
	LinearLayout floatContainer;

	private BroadcastReceiver closeReceiver;
	/**
	 * Time of the last back key that FloatWindowLayout acted on, used to drop repeats within 500
	 * ms.
	 */
	long lastKeyTime;

	public FloatSearchWindow(Context context) {
		this.appContext = context.getApplicationContext();
		initViews();
	}

	/**
	 * Registers the close receiver first, so each rebuild from show restores the receiver that
	 * dismiss unregistered.
	 */
	private void initViews() {
		registerCloseReceiver();

		windowManager = (WindowManager) appContext.getSystemService("window");
		layoutParams = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT);
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		// 获取焦点
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		if (Build.VERSION.SDK_INT >= 11) {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		}
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		contentView = LayoutInflater.from(appContext).inflate(
			LayoutIds.float_search_window_setting_view, null);
		openIcon = (ImageView) contentView.findViewById(ViewIds.is_open);
		floatContainer = (LinearLayout) contentView.findViewById(ViewIds.float_search_container);
		if (backgroundResId != 0) {// 已设置主题色才处理
			contentView.findViewById(ViewIds.search_settting_bar_container).setBackgroundResource(backgroundResId);
		}
		// The icon starts from the stored float search state, which SettingToggleListener flips on
		// each tap.
		if (FloatSearchHelper.isEnabled(appContext)) {
			openIcon.setImageResource(SearchDrawables.setting_open);
		} else {
			openIcon.setImageResource(SearchDrawables.setting_close);
		}
		floatContainer.setOnClickListener(new SettingToggleListener(this));
		titleLeftButton = (ImageView) contentView.findViewById(ViewIds.title_left_button);
		titleLeftButton.setOnClickListener(new CloseButtonListener(this));
		// 初始化初始化根布局和处理键盘事件的透明overly
		rootLayout = new FloatWindowLayout(this, appContext);
		rootLayout.addView(contentView);
	}

	protected void dismiss() {
		shown = false;
		if (windowManager != null && rootLayout != null) {
			// Only an attached layout is removed, so a dismiss before show does not reach
			// removeView.
			if (rootLayout.getParent() != null) {
				windowManager.removeView(rootLayout);
			}
			rootLayout = null;
		}
		if (closeReceiver != null) {
			appContext.unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
	}

	public void show() {
		if (layoutParams == null || contentView == null || windowManager == null
			|| rootLayout == null) {
			initViews();
		}
		// Setting the search window's flag makes an open search window let the next back key pass
		// instead of closing.
		if (!shown) {
			shown = true;
			SearchWindow.setConsumeBackKey(true);
			windowManager.addView(rootLayout, layoutParams);
		}
	}

	private void registerCloseReceiver() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		closeReceiver = new SettingCloseDialogsReceiver(this);
		appContext.registerReceiver(closeReceiver, filter);
	}
}
