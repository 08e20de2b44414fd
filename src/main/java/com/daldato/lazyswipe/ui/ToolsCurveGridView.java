/*
 * DragCurveGridView variant with the same constructors, whose prepareChildren hook is overridden
 * to do nothing.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.util.AttributeSet;

public class ToolsCurveGridView extends DragCurveGridView {
    public ToolsCurveGridView(Context context) {
        super(context);
    }

    public ToolsCurveGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void prepareChildren() {
    }
}
