/*
 * Confirm handler for the silent-app dialog: it ignores which button was pressed and only asks the
 * list to redraw, so SilentAppItem's summary recounts the cached packages.
 */
package com.daldato.lazyswipe.settings.item;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

class SilentAppDialogClickListener implements DialogInterface.OnClickListener {

    final SilentAppItem owner;
    final BaseAdapter adapter;

    SilentAppDialogClickListener(SilentAppItem owner, BaseAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        adapter.notifyDataSetChanged();
    }
}
