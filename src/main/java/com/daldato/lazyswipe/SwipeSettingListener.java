package com.daldato.lazyswipe;

/**
 * @description: Listener for swipe setting changes
 */
public interface SwipeSettingListener {
    /**
     * Called with the new on or off value of the swipe setting.
     */
    public void onSwipeSettingChanged(boolean enabled);
}
