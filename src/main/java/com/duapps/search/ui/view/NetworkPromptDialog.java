/*
 * Dialog that only passes context and theme through; NetworkPromptBuilder fills its content.
 */
package com.duapps.search.ui.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 开启网络模式提示框。
 */
public class NetworkPromptDialog extends Dialog {

	public NetworkPromptDialog(Context context, int theme) {
		super(context, theme);
	}

}
