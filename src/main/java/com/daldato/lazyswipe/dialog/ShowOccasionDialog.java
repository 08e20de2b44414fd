/*
 * Dialog with three radio buttons for the show occasion, preselected from the stored value and
 * saved through SwipeCoopServiceMgr when the user checks another one. On home-only devices the
 * home-only option and its divider are hidden, and a stored 0 is moved to 2.
 */
package com.daldato.lazyswipe.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.StyleRes;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.util.DeviceUtils;

/**
 * Show occasion dialog.
 */
public class ShowOccasionDialog extends SwipeWidthDialog {
    SwipeCoopServiceMgr swipeMgr;//Swipe管理器

    private RadioGroup radioGroup;
    RadioGroup.OnCheckedChangeListener checkListener;//RadioGroup选中监听器

    public ShowOccasionDialog(Context context) {
        super(context, StyleRes.Swipe_Intelligence_Dialog);
        setContentView(LayoutRes.swipe_show_occassion_dialog);

        // getInstance throws unless SwipeCoopServiceMgr.init has run, so this dialog can only be
        // built after that.
        swipeMgr = SwipeCoopServiceMgr.getInstance();

        radioGroup = (RadioGroup) findViewById(IdRes.show_occassion_radio_group);

        if (DeviceUtils.isHomeOnlyOccasion()) {
            findViewById(IdRes.home_only_radio).setVisibility(View.GONE);
            findViewById(IdRes.home_only_radio_divider).setVisibility(View.GONE);
            // 0: home only, 2: home with all apps
            if (swipeMgr.getShowOccasion() == 0) {
                swipeMgr.setShowOccasion(2);
            }
        }

        // The button is checked before the listener is attached, so the initial selection triggers
        // neither a store nor the callback.
        radioGroup.check(occasionToRadioId(swipeMgr.getShowOccasion()));
        radioGroup.setOnCheckedChangeListener(new ShowOccasionCheckListener(this));
    }

    /**
     * Set the callback when user check listener changes.
     *
     * @param listener OnCheckedChangeListener callback
     */
    public void setCheckListener(RadioGroup.OnCheckedChangeListener listener) {
        checkListener = listener;
    }

    private int occasionToRadioId(int occasion) {
        int id;
        switch (occasion) {
            case 2:
                id = IdRes.home_with_all_apps_radio;
                break;

            case 1:
                id = IdRes.home_without_full_screen_radio;
                break;

            case 0:
                id = IdRes.home_only_radio;
                break;

            // Any value outside 0 to 2 shows the home-only option.
            default:
                id = IdRes.home_only_radio;
                break;
        }

        return id;
    }
}
