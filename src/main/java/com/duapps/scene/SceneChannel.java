package com.duapps.scene;

/**
 * Scene priorities, highest first: a lower one (greater ordinal) yields to a higher one shown within
 * the valid time. A_PLUS scenes skip the priority and show-count gates.
 */
public enum SceneChannel {
    A_PLUS, A, B
}
