/*
 * Builds dialog content views. createView picks a subclass by type, inflates its layout without a
 * parent, and lets the subclass bind its buttons and text to the given callback and strings.
 */
package com.renrelix.fsdk.ad.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class DialogContent {
    protected String title;
    protected String content;
    protected DialogCallback callback;

    public DialogContent(DialogCallback callback, String title, String content) {
        this.callback = callback;
        this.title = title;
        this.content = content;
    }

    public static View createView(Context context, int dialogType, DialogCallback callback,
                                  String title, String content) {
        DialogContent dialogContent = null;
        // Only type 1 maps to content; any other type yields null, which callers treat as nothing
        // to show.
        switch (dialogType) {
            case 1:
                dialogContent = new CallReminderDialog(callback, title, content);
                break;
            default:
                break;
        }

        View contentView = null;
        if (dialogContent != null) {
            // A null root inflates without attaching, and the hosts add the view with their own
            // 280dp layout params.
            contentView = LayoutInflater.from(context).inflate(dialogContent.getLayoutId(), null);
            dialogContent.bindViews(contentView);
        }
        return contentView;
    }

    abstract int getLayoutId();

    abstract void bindViews(View view);
}
