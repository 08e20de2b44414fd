/*
 * Variant of DragCurveGridView whose prepareChildren hook does nothing, so whatever the parent
 * does there is skipped.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.util.AttributeSet;

public class RecentCurveGridView extends DragCurveGridView {
    public RecentCurveGridView(Context context) {
        super(context);
    }

    public RecentCurveGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void prepareChildren() {

    }
}
