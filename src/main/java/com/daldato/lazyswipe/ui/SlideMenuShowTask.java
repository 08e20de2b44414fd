/*
 * When run, tells the swipe manager to stop its trigger with the flag true.
 */
package com.daldato.lazyswipe.ui;

import com.daldato.lazyswipe.SwipeManager;

class SlideMenuShowTask implements Runnable {
    final SlideMenuView view;

    SlideMenuShowTask(SlideMenuView x) {
       view = x;
    }

    @Override
    public void run() {
        SwipeManager.getInstance().stopTrigger(true);
    }
}
