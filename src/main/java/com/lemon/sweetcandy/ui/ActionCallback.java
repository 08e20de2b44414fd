/*
 * Declares a single callback that is invoked when an action has completed.
 */
package com.lemon.sweetcandy.ui;

public interface ActionCallback {
    void onComplete();
}
