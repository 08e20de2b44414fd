/*
 * Single-method callback interface; ActivityDoneCallback and LayoutAnimationListener use it to
 * signal the end of the animations.
 */
package com.norroro.memorybooster.module.landingpage;

public interface DoneCallback {
    /** 所有动画结束后回调。 */
    void onDone();
}
