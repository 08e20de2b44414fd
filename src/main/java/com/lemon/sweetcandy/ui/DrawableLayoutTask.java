/*
 * Runnable, posted to the view by DrawablePrepareTask, that installs the prepared candies, aims
 * them at the view centre and switches to CLEAN.
 */
package com.lemon.sweetcandy.ui;

import java.util.List;

class DrawableLayoutTask implements Runnable {
    final DrawablePrepareTask owner;
    final List drawables;
    final int size;

    DrawableLayoutTask(DrawablePrepareTask owner, List drawables, int size) {
        this.owner = owner;
        this.drawables = drawables;
        this.size = size;
    }

    public void run() {
        owner.view.candies.clear();
        owner.view.candies.addAll(drawables);
        // Candies are size pixels square, so their centre is size / 2 and the target is the view
        // centre minus that; e.g. size 150 and centre (540, 960) give (465, 885).
        owner.view.candyCenter.set(size / 2, size / 2);
        owner.view.targetPosition.set(owner.view.centerX - owner.view.candyCenter.x,
                owner.view.centerY - owner.view.candyCenter.y);
        owner.view.setState(CleanState.CLEAN);
    }
}
