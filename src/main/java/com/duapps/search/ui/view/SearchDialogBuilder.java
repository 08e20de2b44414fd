/*
 * Fluent builder for a two-button confirmation dialog. Setters only store text and listeners;
 * create inflates the layout, sizes it to the screen width less twice the dialog margin, and fills
 * the message and buttons. The button handlers keep this builder and read its listener fields when
 * clicked.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDimens;
import com.duapps.search.StyleIds;
import com.duapps.search.ViewIds;

/**
 * 确认对话框的构建器。
 */
public class SearchDialogBuilder {

	private Context context;
	private String message;
	private String positiveText;
	private String negativeText;
	/**
	 * Package-visible so PositiveClickListener and NegativeClickListener can read them when a
	 * button is clicked.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public SearchDialogBuilder(Context context) {
		this.context = context;
	}

	public SearchDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public SearchDialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public SearchDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	public ConfirmDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ConfirmDialog dialog = new ConfirmDialog(context,
				StyleIds.FullHeightDialog);
		View layout = inflater.inflate(LayoutIds.search_dialog_layout, null);

		DisplayMetrics displaymetrics = context.getResources()
				.getDisplayMetrics();
		int screenWidth = displaymetrics.widthPixels;
		// Width example: a 720 px screen with a 24 px margin gives 720 - 48 = 672 px; the height
		// wraps the content.
		dialog.setContentView(layout, new ViewGroup.LayoutParams(screenWidth
				- context.getResources().getDimensionPixelSize(
						SearchDimens.yahoo_search_dialog_margin) * 2,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// A button with null text is hidden; a button with text but no listener is shown but gets
		// no click handler from this builder.
		if (positiveText != null) {
			((TextView) layout.findViewById(ViewIds.btn_positive))
					.setText(positiveText);
			if (positiveListener != null) {
				((TextView) layout.findViewById(ViewIds.btn_positive))
						.setOnClickListener(new PositiveClickListener(this, dialog));
			}
		} else {
			layout.findViewById(ViewIds.btn_positive).setVisibility(View.GONE);
		}
		if (negativeText != null) {
			((TextView) layout.findViewById(ViewIds.btn_negative))
					.setText(negativeText);
			if (negativeListener != null) {
				((TextView) layout.findViewById(ViewIds.btn_negative))
						.setOnClickListener(new NegativeClickListener(this, dialog));
			}
		} else {
			layout.findViewById(ViewIds.btn_negative).setVisibility(View.GONE);
		}

		// Without a message the layout's own message text stays.
		if (message != null) {
			((TextView) layout.findViewById(ViewIds.message)).setText(message);
		}

		return dialog;
	}
}
