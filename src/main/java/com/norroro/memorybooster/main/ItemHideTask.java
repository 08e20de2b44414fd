/*
 * Runnable that sets every child attached to the controller's list at run time to INVISIBLE; rows
 * attached afterwards are not touched.
 */
package com.norroro.memorybooster.main;

import android.view.View;

class ItemHideTask implements Runnable {

    final BoostItemsController owner;

    ItemHideTask(BoostItemsController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        for (int i = 0; i < owner.listView.getChildCount(); i++) {
            View child = owner.listView.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
        }
    }
    
}
