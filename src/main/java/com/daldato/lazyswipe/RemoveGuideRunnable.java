/*
 * Posted by RemoveViewAnimationListener after the menu's exit animation to remove the long-press
 * guide through its manager.
 */
package com.daldato.lazyswipe;

class RemoveGuideRunnable implements Runnable {

    final RemoveViewAnimationListener animationListener;

    RemoveGuideRunnable(RemoveViewAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.fullScreenWindowManager.removeGuideView();
    }
}
