/*
 * Syncs the favorite dialog's option with a radio group. Checked id 0 marks the option checked,
 * and any other id unchecks it and also clears the owner's optionChecked flag.
 */
package com.daldato.lazyswipe;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FavoriteDialogClickListener owner;

    RadioCheckListener(FavoriteDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == 0) {
            this.owner.owner.favoriteDialog.setOptionChecked(true);
            return;
        }
        this.owner.owner.favoriteDialog.setOptionChecked(false);
        this.owner.owner.optionChecked = false;
    }
}
