/*
 * Maps Direction ordinals to switch case numbers: LEFT to 1, RIGHT to 2, and any other constant to
 * 0.
 */
package com.daldato.lazyswipe.ui;

class DirectionSwitchMap {
    static final int[] switchMap = new int[Direction.values().length];

    static {
        try {
            switchMap[Direction.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError2) {
        }
        try {
            switchMap[Direction.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError1) {
        }
    }
}
