/*
 * Marks which side of the screen a drag belongs to.
 */
package com.daldato.lazyswipe.ui;

public enum DragSide {
    LEFT, RIGHT,
}
