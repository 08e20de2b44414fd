/*
 * Closes the show-occasion dialog once a radio choice changes, after asking the list to redraw.
 */
package com.daldato.lazyswipe.settings.item;

import android.widget.BaseAdapter;
import android.widget.RadioGroup;

import com.daldato.lazyswipe.dialog.ShowOccasionDialog;

class OccasionCheckListener implements RadioGroup.OnCheckedChangeListener {

    final OccasionItem owner;
    final BaseAdapter adapter;
    final ShowOccasionDialog dialog;

    OccasionCheckListener(OccasionItem owner, BaseAdapter adapter, ShowOccasionDialog dialog) {
        this.owner = owner;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, final int i) {
        // The checked id i is not used here; the redraw makes OccasionItem.getSummary read the
        // occasion again from SwipeCoopServiceMgr.
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
