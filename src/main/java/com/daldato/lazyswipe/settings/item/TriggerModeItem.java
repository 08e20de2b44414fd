/*
 * Settings entry that opens the trigger-mode dialog and shows the current mode as its summary. Two
 * instances can exist, told apart by corner; each click ORs that instance's bit into the shared
 * float-guide flag in SwipeSharedPref, and isChecked reports true until that bit is set.
 */
package com.daldato.lazyswipe.settings.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.dialog.TriggerModeDialog;
import com.daldato.lazyswipe.util.SwipeSharedPref;

public class TriggerModeItem extends BaseSettingItem {
    /**
     * Chooses the flag bit this instance owns: 0x02 when true, 0x08 when false.
     */
    private boolean corner;
    
    public TriggerModeItem(Context context, boolean corner) {
        super(context);
        this.corner = corner;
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
        adapter.notifyDataSetChanged();
        TriggerModeDialog dialog = new TriggerModeDialog(context);
        dialog.setOnModeChangedListener(new TriggerModeCheckListener(this, adapter, dialog));
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
        // 记录该入口已被点击过的标记位
        int bitFlag = SwipeSharedPref.getInstance().getFloatGuideRedShowFlag();
        if (this.corner) {
            // OR keeps bits set by other entries; example: a flag of 0x08 becomes 0x0A after a
            // corner click.
            bitFlag = bitFlag | 0x02;
        } else {
            bitFlag = bitFlag | 0x08;
        }
        SwipeSharedPref.getInstance().setFloatGuideRedShowFlag(bitFlag);
    }

    @Override
    public String getTitle() {
        return context.getString(StringRes.duswipe_setting_menu_trigger_mode);
    }

    @Override
    public String getSummary() {
        String summary = null;
        int mode = SwipeSharedPref.getInstance().getTriggerMode();
        // Modes 0, 1 and 2 each map to a string; any other mode leaves the summary null.
        switch (mode) {
            case 0:
                summary = context.getString(StringRes.duswipe_trigger_mode_trigger_from_corner_only);
                break;
            case 1:
                summary = context.getString(StringRes.duswipe_trigger_mode_float_helper_only);
                break;
            case 2:
                summary = context.getString(StringRes.duswipe_trigger_mode_float_helper_and_trigger_from_corner);
                break;
            default:
                break;
        }
        return summary;
    }
    
    @Override
    public boolean isChecked() {
        boolean checked = false;
        int bitFlag = SwipeSharedPref.getInstance().getFloatGuideRedShowFlag();
        if (corner) {
            // Checked means this instance's bit is still clear. Example: with flag 0x02 the corner
            // instance returns false while the other instance, whose 0x08 bit is clear, returns
            // true.
            checked = (bitFlag & 0x02) == 0x02 ? false : true;
        } else {
            checked = (bitFlag & 0x08) == 0x08 ? false : true;
        }
        return checked;
    }
}
