/*
 * Toggles the auto-kill ad-unlock feature when the switch is clicked and sets the switch icon to
 * match. The icons come from the layout's style when it provides a pair, otherwise from the
 * default on and off drawables.
 */
package com.duapps.resultcard.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;

import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.scene.DrawableRes;

class AdUnlockSwitchListener implements View.OnClickListener {


    AdUnlockSwitchListener(SingleCardResultPageLayout mlayout, Context context) {
        layout = mlayout;
        this.context = context;
    }

    final SingleCardResultPageLayout layout;
    final Context context;

    @Override
    public void onClick(View v) {
        // The new state is the inverse of the state read here, before the manager writes it.
        boolean enable = !AdUnlockFeature.AUTO_KILL_APP.isEnabled();
        AdUnlockManager.setEnabled(context, AdUnlockFeature.AUTO_KILL_APP, enable);
        Pair<Drawable, Drawable> icons = null;
        if (layout.style.drawablePair != null) {
            icons = layout.style.drawablePair;
        } else {
            icons = new Pair<Drawable, Drawable>(layout.getResources().getDrawable(DrawableRes.single_result_adunlock_switch_on),
                    layout.getResources().getDrawable(DrawableRes.single_result_adunlock_switch_off));
        }

        // first holds the on icon and second the off icon, in the same order as the default pair
        // built above.
        if (enable) {
            layout.adUnlockSwitch.setImageDrawable(icons.first);
        } else {
            layout.adUnlockSwitch.setImageDrawable(icons.second);
        }
    }
}
