/*
 * Fluent builder for the prompt that offers turning on mobile data or WLAN. Setters only store
 * values; create inflates the layout, sizes it to the screen width less twice the dialog margin,
 * and wires click handlers only for the listeners set by then. The click handlers keep a reference
 * to this builder and read its listener and view fields when clicked.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDimens;
import com.duapps.search.StyleIds;
import com.duapps.search.ViewIds;

/**
 * 开启网络模式提示框。
 */
public class NetworkPromptBuilder {

	Context context;
	private String title;
	DialogInterface.OnClickListener mobileListener;
	DialogInterface.OnClickListener wlanListener;
	DialogInterface.OnClickListener cancelListener;

	/**
	 * These views are filled by create and overwritten by each later call, so handlers of an
	 * earlier dialog would then act on the newest dialog's views.
	 */
	ImageView wlanImage;
	TextView wlanText;
	ImageView mobileImage;
	TextView mobileText;
	ImageView cancelImage;

	public NetworkPromptBuilder(Context context) {
		this.context = context;
	}

	public NetworkPromptBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public NetworkPromptBuilder setMobileListener(DialogInterface.OnClickListener listener) {
		this.mobileListener = listener;
		return this;
	}

	public NetworkPromptBuilder setWlanListener(DialogInterface.OnClickListener listener) {
		this.wlanListener = listener;
		return this;
	}

	public NetworkPromptBuilder setCancelListener(DialogInterface.OnClickListener listener) {
		this.cancelListener = listener;
		return this;
	}

	public NetworkPromptDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final NetworkPromptDialog dialog = new NetworkPromptDialog(context,
				StyleIds.FullHeightDialog);
		View layout = inflater.inflate(LayoutIds.search_enable_network_dialog_layout,
				null);
		wlanImage = (ImageView) layout.findViewById(ViewIds.search_wlan_image);
		wlanText = (TextView) layout.findViewById(ViewIds.search_wlan_text);
		mobileImage = (ImageView) layout
				.findViewById(ViewIds.search_mobile_image);
		mobileText = (TextView) layout.findViewById(ViewIds.search_mobile_text);
		DisplayMetrics displaymetrics = context.getResources()
				.getDisplayMetrics();
		int screenWidth = displaymetrics.widthPixels;
		// Width example: a 1080 px screen with a 40 px margin gives 1080 - 80 = 1000 px; the
		// height wraps the content.
		dialog.setContentView(layout, new ViewGroup.LayoutParams(screenWidth
				- context.getResources().getDimensionPixelSize(
						SearchDimens.yahoo_search_dialog_margin) * 2,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		if (mobileListener != null) {
			layout.findViewById(ViewIds.search_mobile_image).setOnClickListener(
					new MobileNetworkClickListener(this, dialog));
		}

		if (wlanListener != null) {
			layout.findViewById(ViewIds.search_wlan_image).setOnClickListener(
					new WlanClickListener(this, dialog));
		}

		// cancelImage is looked up only here, which is why the cancel-area handler, forwarding to
		// it, is attached in the same branch.
		if (cancelListener != null) {
			cancelImage = (ImageView) layout.findViewById(ViewIds.cancel);
			layout.findViewById(ViewIds.cancel_area).setOnClickListener(
					new CancelAreaClickListener(this));
			cancelImage.setOnClickListener(new CancelClickListener(this, dialog));
		}

		// Without a title the layout's own title text stays.
		if (title != null) {
			((TextView) layout.findViewById(ViewIds.title)).setText(title);
		}

		return dialog;
	}
}
