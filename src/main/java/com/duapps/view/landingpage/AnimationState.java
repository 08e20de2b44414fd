package com.duapps.view.landingpage;

/**
 * The CPU cooler animation's states, in the order they play.
 */
public enum AnimationState {
    SCANNING, SCAN_END, ROTATE, COOLING, PROTECT_TIME
}
