/*
 * Turns a finger move on the slide menu into a grid rotation. The move sets the menu's
 * pendingDirection, and the rotation starts from 0 towards the angle for that direction over 270
 * ms.
 */
package com.daldato.lazyswipe.ui;

class SlideMenuDragCallback implements FloatHelperCallback {
    final SlideMenuView menu;

    SlideMenuDragCallback(SlideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onMove(int dx, int dy) {
        animateSlide(dx, dy);
    }

    private void animateSlide(int dx, int dy) {
        // While a switch animation holds the lock, moves are dropped and pendingDirection is left
        // unchanged.
        if (menu.locked) {
            return;
        }

        menu.pendingDirection = menu.directionFor(dx, dy);
        int toAngle;
        // Codes 10 and 11 turn the grids 90 and -90 degrees, and 12 gives 0. Any other code falls
        // back to 90.
        switch (menu.pendingDirection) {
            case 10:
                toAngle = 90;
                break;
            case 11:
                toAngle = -90;
                break;
            case 12:
                toAngle = 0;
                break;
            default:
                toAngle = 90;
                break;
        }
        menu.animateRotation(0, toAngle, menu.pendingDirection, 270L);
    }

    @Override
    public boolean isMoving() {
        // Reports movement only while the menu is unlocked.
        return !menu.locked;
    }

}
