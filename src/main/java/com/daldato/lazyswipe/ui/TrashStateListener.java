/*
 * Sets the trash target's look as a favourites item is dragged over it. Entering while dragging
 * deletes the item. Remove mode is switched whenever the enter state changes. The pressed trash
 * icon, chosen by the menu's side, appears only while dragging and outside the target.
 */
package com.daldato.lazyswipe.ui;

import com.daldato.lazyswipe.DrawableResources;

class TrashStateListener implements DraggerStateListener {
    final SlideMenuView menu;

    TrashStateListener(SlideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onStateChanged(boolean dragging, boolean enter) {
        // The dragged item is deleted only on a drop inside the trash while dragging.
        if (dragging && enter) {
            menu.favoriteGridView.removeDraggedItem();
        }
        // Remove mode is updated only when enter actually changes. It is the opposite of the
        // stored enabled value.
        if (menu.enabled != enter) {
            menu.enabled = enter;
            menu.instructView.setRemoveMode(!menu.enabled);
        }
        // Active means dragging but not in the trash. The ripple and icon change only when this
        // value flips.
        boolean active = dragging && !enter;
        if (menu.touchActive == active) {
            return;
        }
        menu.instructView.setRippleEnable(active);
        if (active) {
            // Each side has its own pressed icon. When the drag ends, the normal icon is restored.
            switch (menu.slideSide) {
                case LEFT:
                    menu.instructView
                            .setRemoveDrawable(DrawableResources.icon_trash_left_pressd);
                    break;
                case RIGHT:
                    menu.instructView
                            .setRemoveDrawable(DrawableResources.icon_trash_right_pressd);
                    break;
            }
        } else {
            menu.instructView.setRemoveDrawable(DrawableResources.icon_trash_normal);
        }
        // Stores the active value compared above.
        menu.touchActive = active;
    }

}
