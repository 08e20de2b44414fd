/*
 * Handles a trigger-mode choice: redraws the list, refreshes the floating helper with the item's
 * own context so it follows the new mode, then closes the dialog.
 */
package com.daldato.lazyswipe.settings.item;

import android.widget.BaseAdapter;
import android.widget.RadioGroup;

import com.daldato.lazyswipe.dialog.TriggerModeDialog;
import com.daldato.lazyswipe.ui.FloatHelperManager;

class TriggerModeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final TriggerModeItem owner;
    final BaseAdapter adapter;
    final TriggerModeDialog dialog;

    TriggerModeCheckListener(TriggerModeItem owner, BaseAdapter adapter, TriggerModeDialog dialog) {
        this.owner = owner;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, final int i) {
        // The new mode id i is not read here.
        adapter.notifyDataSetChanged();
        FloatHelperManager.getInstance(owner.context).refresh();
        dialog.dismiss();
    }
}
