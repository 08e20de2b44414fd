/*
 * Process-wide entry point that shows a reminder either as an activity or as a window overlay,
 * using the public callback field, which must be set first.
 */
package com.renrelix.fsdk.ad.dialog;

import android.content.Context;

public final class DialogManager {

    private static DialogManager instance;

    public DialogCallback callback;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public final void show(Context context, boolean fromActivity,String title,String content) {
        // With no callback set, show does nothing at all.
        if(callback != null){
            if (fromActivity) {
                CommonActivityDialog.setCallback(callback);
                CommonActivityDialog.start(context,title,content);
            } else {
                OverlayDialog.getInstance().show(context,callback,title,content);
            }
        }
    }
}
