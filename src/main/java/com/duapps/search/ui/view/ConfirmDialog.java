/*
 * Dialog that only passes context and theme through; SearchDialogBuilder supplies its content.
 */
package com.duapps.search.ui.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义的对话框。
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

}
