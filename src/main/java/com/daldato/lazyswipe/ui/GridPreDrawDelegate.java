/*
 * Forwards each offset pair to a new GridPreDrawSwitcher registered on the grid's view tree
 * observer. The switcher removes itself on its first call, so each change is applied once.
 */
package com.daldato.lazyswipe.ui;

/**
 * OffsetChanged响应器：
 * <li>Pre-draw钩子在Canvas绘制之前执行，在此进行本次draw过程中的位置变换
 * <li>每次偏移后注册当前View的pre-draw监听器，等待下次绘制钩子被执行
 */
class GridPreDrawDelegate implements OffsetListener {
    final DragCurveGridView grid;

    GridPreDrawDelegate(DragCurveGridView paramGridView) {
        this.grid = paramGridView;
    }

    public void onOffsetChanged(int paramInt1, int paramInt2) {
        grid.getViewTreeObserver().addOnPreDrawListener(
                new GridPreDrawSwitcher(this, paramInt1, paramInt2));
    }
}
