package com.daldato.lazyswipe;

/**
 * @description: Listener for swipe start or stop
 */
public interface SwipeStateListener {
    /**
     * Called with true after the trigger window appears and false after it is removed.
     */
    public void onSwipeStateChanged(boolean actived);
}
