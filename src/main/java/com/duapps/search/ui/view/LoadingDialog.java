/*
 * Full-screen loading dialog showing a spinning image and a message. The spinner starts in onStart
 * and stops in onStop, and a message set through setMessageRes is applied at once if showing,
 * otherwise when the dialog next starts.
 */
package com.duapps.search.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.search.LayoutIds;
import com.duapps.search.StyleIds;
import com.duapps.search.ViewIds;

/**
 * 加载对话框。
 */
public class LoadingDialog extends Dialog {

	private ImageView spinner;
	private TextView textView;
	private String message;
	private Context context;

	public LoadingDialog(Context context) {
		super(context, StyleIds.Loading_Dialog_Fullscreen);
		this.context = context;
		setContentView(LayoutIds.search_loading_dialog_layout);
		textView = (TextView) findViewById(ViewIds.loading_text);
		spinner = (ImageView) findViewById(ViewIds.loading_circle);
	}

	private void startSpinner() {
		// Rotates around the image's own center, one full turn per second, at a steady speed and
		// forever until onStop clears it.
		RotateAnimation anim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(1000);
		anim.setRepeatCount(Animation.INFINITE);
		spinner.startAnimation(anim);
	}

	@Override
	protected void onStart() {
		super.onStart();
		startSpinner();
		// Before any setMessageRes call the message is null, so the text view shows nothing.
		updateText();
	}

	@Override
	protected void onStop() {
		super.onStop();
		spinner.clearAnimation();
	}

	public void setMessageRes(int res) {
		message = context.getString(res);
		if (isShowing()) {
			updateText();
		}
	}

	private void updateText() {
		textView.setText(message);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows the search key while loading; every other key keeps Dialog's default handling.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
