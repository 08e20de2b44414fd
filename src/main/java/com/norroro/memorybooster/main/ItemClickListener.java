/*
 * Toggles the ticked state of a running-app row on click, swaps the row's check image to match and
 * notifies the controller's listener.
 */
package com.norroro.memorybooster.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.norroro.memorybooster.process.RunningAppInfo;
import com.tools.clean.memorybooster.R;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final BoostItemsController owner;

    ItemClickListener(BoostItemsController controller) {
        owner = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
            long arg3) {
        ImageView checkbox = (ImageView) (view.findViewById(R.id.is_checked));
        // position indexes owner.items directly, so it relies on the adapter showing items in the
        // same order. The flag flips on the shared entry that getSelectedItems reads.
        RunningAppInfo info = owner.items.get(position);
        info.checked = !info.checked;

        if (info.checked) {
            checkbox.setImageResource(R.drawable.select);
        } else {
            checkbox.setImageResource(R.drawable.unselect);
        }
        // The listener is optional; without one, only the flag and the image change.
        if (owner.listener != null) {
            owner.listener.onItemSelected(info);
        }
    }
}
