package com.daldato.outerads.video.video;

/**
 * States of player
 */
public enum PlayerState {

    /**
     * Idle.
     */
    idle,
    /**
     * Prepare.
     */
    prepare,
    /**
     * Playing.
     */
    playing,
    /**
     * Pause.
     */
    pause,
}
