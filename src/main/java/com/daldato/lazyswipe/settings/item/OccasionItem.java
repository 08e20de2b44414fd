/*
 * Settings entry that opens a dialog for choosing when the swipe UI shows, and summarizes the
 * current choice as one of three strings.
 */
package com.daldato.lazyswipe.settings.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.dialog.ShowOccasionDialog;

/**
 * 设置选项:出现时机
 */
public class OccasionItem extends BaseSettingItem {
    public OccasionItem(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onClick(Context context, BaseAdapter adapter, View view) {
        // Returns early when the context is an activity that is finishing, so no dialog is shown
        // on an activity that is going away.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }

        // A new dialog and listener are built on every click; the listener dismisses this dialog
        // after a choice is made.
        ShowOccasionDialog dialog = new ShowOccasionDialog(context);
        dialog.setCheckListener(new OccasionCheckListener(this, adapter, dialog));
        // TYPE_PHONE makes the dialog a system-level window, so it does not depend on an activity
        // window token.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
    }

    @Override
    public String getTitle() {
        return context.getString(StringRes.setting_menu_show_occasion);
    }

    @Override
    public String getSummary() {
        String summary = null;
        int occasion = SwipeCoopServiceMgr.getInstance().getShowOccasion();
        // Occasions 0, 1 and 2 each map to a string; any other value falls to default and the
        // summary stays null.
        switch (occasion) {
            case 0:
                summary = context.getString(StringRes.show_occassion_home_only);
                break;
            case 1:
                summary = context.getString(StringRes.show_occassion_home_without_full_screen);
                break;
            case 2:
                summary = context.getString(StringRes.show_occassion_home_with_all_apps);
                break;
            default:
        }

        return summary;
    }
}
