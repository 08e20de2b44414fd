/*
 * Wraps an activity's title bar view found by id. attach looks up the title text, logo and padding
 * views, and each setter returns this so calls chain. Setting a non-null back listener shows the
 * logo, whose click handler forwards to that listener.
 */
package com.fenvevo.emergency.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevo.emergency.ViewIds;
import com.fenvevo.emergency.utils.DisplayUtils;

public final class TitleBar {
BackListener backListener;
private View titleView;
private View paddingView;
private ImageView logoView;
private TextView titleText;

public static TitleBar attach(Activity owner, int id) {
	return new TitleBar(owner, id);
}

private TitleBar(Activity owner, int id) {
	titleView = owner.findViewById(id);
	paddingView = titleView.findViewById(ViewIds.paddingBegin);
	logoView = (ImageView) titleView.findViewById(ViewIds.logo);
	logoView.setOnClickListener(new TitleBarLogoClickListener(this));
	titleText = (TextView) titleView.findViewById(ViewIds.title);
}

public TitleBar setTitle(CharSequence title) {
	if (TextUtils.isEmpty(title)) {
		titleText.setText("");
	} else {
		titleText.setText(title.toString());
	}
	return this;
}

public TitleBar setLogoVisible(boolean visible) {
	ViewGroup.LayoutParams params = paddingView.getLayoutParams();
	// A visible logo gets 9 dp of leading padding and a hidden one 16 dp; requestLayout applies
	// the new width.
	int width = visible ? 9 : 16;
	params.width = DisplayUtils.dpToPx(paddingView.getContext(), width);
	paddingView.requestLayout();
	logoView.setVisibility(visible ? View.VISIBLE : View.GONE);
	return this;
}

public TitleBar setBackListener(BackListener listener) {
	// Null keeps the logo's current visibility and makes logo clicks do nothing.
	if (listener != null) {
		showLogo();
	}
	backListener = listener;
	return this;
}

public TitleBar showLogo() {
	setLogoVisible(true);
	return this;
}
}
