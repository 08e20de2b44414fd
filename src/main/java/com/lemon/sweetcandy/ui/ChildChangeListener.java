/*
 * Hierarchy listener that, whenever a child is added to the ad container, re-reads the ad source
 * type through the owning DrawerViewHelper and reapplies the bottom margin that depends on that
 * type.
 */
package com.lemon.sweetcandy.ui;

import android.view.View;
import android.view.ViewGroup;

import com.lemon.sweetcandy.util.DebugLog;

class ChildChangeListener implements ViewGroup.OnHierarchyChangeListener {
    final DrawerViewHelper owner;
    ChildChangeListener(DrawerViewHelper owner) {
        this.owner = owner;
    }
    public void onChildViewAdded(View parent, View child) {
        owner.adType = owner.findAdViewType();
        if (DebugLog.DEBUG)
            DebugLog.log(DrawerViewHelper.TAG,
                    "onChild View add type == " + owner.adType);
        owner.applyBottomMargin(owner.view.getContext());
    }
    public void onChildViewRemoved(View parent, View child) {
    }
}
