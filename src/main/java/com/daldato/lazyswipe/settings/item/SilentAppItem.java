/*
 * Settings entry that opens the silent-app dialog and summarizes how many packages
 * SwipeCoopServiceMgr has cached. It keeps at most one dialog at a time in the dialog field, which
 * the dismiss listener resets to null.
 */
package com.daldato.lazyswipe.settings.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.dialog.SlientAppDialog;

/**
 * 设置选项:静默应用
 */
public class SilentAppItem extends BaseSettingItem {
    /**
     * Package-visible so SilentAppDialogDismissListener can clear it; null before the first click
     * and after each dismiss.
     */
    SlientAppDialog dialog;

    public SilentAppItem(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onClick(Context context, BaseAdapter adapter, View view) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }

        // Clicks while the dialog is showing do nothing; a dialog that exists but is hidden is
        // shown again with the listeners and adapter it was built with.
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new SlientAppDialog(context);
                dialog.setOnConfirmListener(new SilentAppDialogClickListener(this, adapter));
                dialog.setOnDismissListener(new SilentAppDialogDismissListener(this));
            }
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            dialog.show();
        }
    }

    @Override
    public String getTitle() {
        return context.getString(StringRes.setting_menu_inactive);
    }

    @Override
    public String getSummary() {
        int size = SwipeCoopServiceMgr.getInstance().getCachedPkgs().size();
        if (size == 0) {
            return context.getString(StringRes.slient_app_none_second_title);
        } else {
            // Example: 3 cached packages formats the second-title string with 3, while 0 picks the
            // separate none string instead.
            return String.format(context.getString(StringRes.slient_app_second_title), size);
        }
    }
}
