/*
 * Maps each CleanState ordinal to a case number from 1 to 5 for switch statements over the enum,
 * leaving IDLE at 0. Each entry is set in its own try block. A NoSuchFieldError for one missing
 * constant therefore leaves the other entries intact.
 */
package com.lemon.sweetcandy.ui;

class StateSwitchMap {

    static final int[] $SwitchMap$com$lemon$sweetcandy$ui$CleanState = new int[CleanState.values().length];

    static {
        try {
            $SwitchMap$com$lemon$sweetcandy$ui$CleanState[CleanState.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lemon$sweetcandy$ui$CleanState[CleanState.ROTATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lemon$sweetcandy$ui$CleanState[CleanState.CLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lemon$sweetcandy$ui$CleanState[CleanState.FINISH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lemon$sweetcandy$ui$CleanState[CleanState.DONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
