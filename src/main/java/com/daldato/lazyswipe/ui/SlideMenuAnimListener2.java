/*
 * Drives the switch between the slide menu's grids. At the start it locks the menu and animates
 * the instruction view from the current index to the next one. At the end it makes the new grid
 * current and rotates its neighbours. It ends every grid's drag unless the new grid is dragging.
 */
package com.daldato.lazyswipe.ui;

class SlideMenuAnimListener2 extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final SlideMenuView menu;

    SlideMenuAnimListener2(SlideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        // The lock makes SlideMenuDragCallback ignore moves until this animation ends or is
        // cancelled.
        menu.locked = true;
        menu.currentIndex = menu.indexOf(menu.currentView);
        // The target index is worked out from the direction the drag callback stored in
        // pendingDirection.
        menu.savedIndex = menu.shiftIndex(menu.currentIndex, menu.pendingDirection);
        menu.instructView.animateSwap(menu.currentIndex, menu.savedIndex, menu.animDuration,
                new SlideMenuInnerAnimListener(this));
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        menu.locked = false;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        menu.locked = false;

        // The target grid becomes the drag view first, and the indices are updated after it. Both
        // currentIndex and savedIndex then hold the target.
        menu.setCurrentDragView(menu.gridViews[menu.savedIndex]);
        menu.currentIndex = menu.savedIndex;
        menu.savedIndex = menu.currentIndex;
        applyGridLayout(menu.currentView);
        // If the new grid is not dragging, remove mode is turned off and the drag of every grid is
        // ended, so none is left half-dragged.
        if (!menu.currentView.isDragActive()) {
            menu.instructView.setRemoveMode(false);
            for (int i = 0; i < menu.gridViews.length; ++i) {
                menu.gridViews[i].endDrag();
            }
        }
    }

    private void applyGridLayout(DragCurveGridView dragView) {
        // Direction code 12 is the same code the drag callback maps to an angle of 0.
        menu.rotateNeighbors(dragView, 12);
    }
}
