/*
 * Runnable that wraps each non-null drawable in a FlyingCandy with square bounds of 50 dp. It then
 * posts a DrawableLayoutTask so the candy list is swapped in on the view's thread.
 */
package com.lemon.sweetcandy.ui;

import android.graphics.drawable.Drawable;

import com.lemon.sweetcandy.util.DisplayUtils;

import java.util.LinkedList;
import java.util.List;

class DrawablePrepareTask implements Runnable {
    final MakeCleanView view;
    DrawablePrepareTask(MakeCleanView view, List drawables) {
        this.view = view;
        this.drawables = drawables;
    }
    final List drawables;
    public void run() {
        // This pixel size sets every candy's bounds and is passed on so the layout task can centre
        // them.
        int size = DisplayUtils.dipToPx(view.getContext(), 50);
        List<FlyingCandy> list = new LinkedList<FlyingCandy>();
        for (Drawable d : (List<Drawable>) drawables) {
            // Null entries are skipped, so the candy list can be shorter than the input.
            if (d == null) {
                continue;
            }
            FlyingCandy trash = new FlyingCandy(view);
            trash.drawable = d;
            trash.drawable.setBounds(0, 0, size, size);
            list.add(trash);
        }
        view.post(new DrawableLayoutTask(this, list, size));
    }
}
