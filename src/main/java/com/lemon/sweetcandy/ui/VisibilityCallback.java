/*
 * Single-method callback that reports a visibility change as a boolean flag.
 */
package com.lemon.sweetcandy.ui;

public interface VisibilityCallback {
    void onVisibilityChanged(boolean visible);
}
