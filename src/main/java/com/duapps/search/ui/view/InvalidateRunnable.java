/*
 * Runnable that asks the view held by a RippleEffect to redraw itself.
 */
package com.duapps.search.ui.view;

class InvalidateRunnable implements Runnable {
    final RippleEffect view;

    InvalidateRunnable(RippleEffect view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 只进行了重绘的操作
        view.view.invalidate();
    }

}
