/*
 * On each offset change, queues a GridPreDrawPlacer holding the current dragView and the offsets
 * for the next draw. It then points dragView at the view looked up for dragItemId. On that draw,
 * the placer shows the old view and hides the new one.
 */
package com.daldato.lazyswipe.ui;

/**
 * OffsetChanged响应器：
 * <li>Pre-draw钩子在Canvas绘制之前执行，在此进行本次draw过程中的位置变换
 * <li>每次偏移后注册当前View的pre-draw监听器，等待下次绘制钩子被执行
 */
class GridPreDrawScheduler implements OffsetListener {
    /**
     * True when assertions are disabled for DragCurveGridView, in which case the dragView null
     * check is skipped.
     */
    static final boolean assertionsOff;
    final DragCurveGridView grid;

    static {
        boolean assertionsEnabled = DragCurveGridView.class.desiredAssertionStatus();
        boolean off = false;
        if (!assertionsEnabled) {
            off = true;
        }
        assertionsOff = off;
    }

    GridPreDrawScheduler(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void onOffsetChanged(int paramInt1, int paramInt2) {
        if (!assertionsOff) {
            if (!(this.grid.dragView != null)) {
                throw new AssertionError();
            }
        }

        this.grid.getViewTreeObserver().addOnPreDrawListener(
                new GridPreDrawPlacer(this, this.grid.dragView, paramInt1, paramInt2));
        // Must come after the placer is built, since the placer needs the old dragView before it
        // is replaced here.
        this.grid.dragView = this.grid.getViewForId(this.grid.dragItemId);
    }
}
