/*
 * Phases of the clean animation, from IDLE through DONE, in declaration order.
 */
package com.lemon.sweetcandy.ui;

public enum CleanState {
    IDLE,
    INIT,
    ROTATE,
    CLEAN,
    FINISH,
    DONE
}
