/*
 * Turns the checked radio id in TriggerModeDialog into mode 0, 1 or 2. For the float-helper modes
 * it updates the guide flags, then stores the mode and passes the group and mode number to the
 * dialog's checkChangeListener. An id it does not recognise changes nothing.
 */
package com.daldato.lazyswipe.dialog;

import android.widget.RadioGroup;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.util.SwipeSharedPref;

class TriggerModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TriggerModeDialog dialog;

    TriggerModeCheckListener(TriggerModeDialog triggermodedialog) {
        dialog = triggermodedialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int mode = -1;
        if (checkedId == IdRes.trigger_from_bottom_only_radio) {
            mode = 0;
        } else if (checkedId == IdRes.float_helper_only_radio) {
            mode = 1;
            SwipeSharedPref.getInstance().setFloatGuideRedShowFlag(0xff);
        } else if (checkedId == IdRes.float_helper_and_trigger_from_bottom_radio) {
            SwipeSharedPref.getInstance().setFloatGuideNewShowFlag(false);
            SwipeSharedPref.getInstance().setFloatGuideRedShowFlag(0xff);
            mode = 2;
        }
        if (mode != -1) {
            SwipeSharedPref.getInstance().setTriggerMode(mode);
            // Reads the dialog's package-private field, which is null until
            // setOnModeChangedListener is called; while it is null the mode is still stored.
            if (dialog.checkChangeListener != null) {
                dialog.checkChangeListener.onCheckedChanged(group, mode);
            }
        }
    }
}
