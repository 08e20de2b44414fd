/*
 * Callbacks for a drag gesture on a card: reset, vertical offset changes, direction flips,
 * settling and state changes.
 */
package com.daldato.lazyswipe.ui;

public abstract interface DragCallback {

    public abstract void onCardReset();

    public abstract void onOffsetChanged(int offsetY);

    public abstract void onDirectionChanged(boolean turnOver);

    public abstract void onSettled(boolean swipeOut, boolean directionSwitched);

    public abstract void onStateChanged(boolean dismiss, boolean fromTriggered);
}
