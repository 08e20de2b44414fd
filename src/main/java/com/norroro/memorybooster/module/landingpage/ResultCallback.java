/*
 * Single-method callback; ResultPageCallback implements it to move the landing page from its
 * animation to the result page.
 */
package com.norroro.memorybooster.module.landingpage;

public interface ResultCallback {
    /**
     * 回调通知调用方从动画过程转向结果页。
     */
    void onComplete();
}
