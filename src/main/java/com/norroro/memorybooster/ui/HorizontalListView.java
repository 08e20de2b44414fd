package com.norroro.memorybooster.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its items out from left to right and scrolls sideways: dragging, flinging and
 * item clicks, with item views recycled as they scroll out.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;

    /** Adapter position of the leftmost child. */
    private int firstPosition = 0;

    /** Left edge of the leftmost child, relative to the view's left edge. */
    private int firstLeft = 0;

    private int currentX = 0;

    private int nextX = 0;

    private int maxX = Integer.MAX_VALUE;

    private final Scroller scroller;

    private final GestureDetector gestureDetector;

    private final LinkedList<View> recycled = new LinkedList<View>();

    private boolean dataChanged = false;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                nextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        OnItemClickListener listener = getOnItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void reset() {
        firstPosition = 0;
        firstLeft = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        recycled.clear();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        return firstPosition + getChildCount() - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebinds every visible item at the same scroll offset.
            dataChanged = false;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                recycled.add(getChildAt(i));
            }
            removeAllViewsInLayout();
            if (firstPosition >= adapter.getCount()) {
                reset();
            }
            nextX = currentX;
            maxX = Integer.MAX_VALUE;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX < 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX > maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        int dx = currentX - nextX;
        firstLeft += dx;
        // Drops children that scrolled out on either side.
        while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= 0) {
            View child = getChildAt(0);
            firstLeft += child.getMeasuredWidth();
            recycled.add(child);
            removeViewInLayout(child);
            firstPosition++;
        }
        int width = getWidth();
        int x = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            x += getChildAt(i).getMeasuredWidth();
        }
        while (getChildCount() > 0 && x - getChildAt(getChildCount() - 1).getMeasuredWidth() >= width) {
            View child = getChildAt(getChildCount() - 1);
            x -= child.getMeasuredWidth();
            recycled.add(child);
            removeViewInLayout(child);
        }
        // Fills the gaps on the left, then on the right.
        while (firstLeft > 0 && firstPosition > 0) {
            firstPosition--;
            View child = obtainView(firstPosition, 0);
            firstLeft -= child.getMeasuredWidth();
        }
        int last = firstPosition + getChildCount();
        while (x < width && last < adapter.getCount()) {
            View child = obtainView(last, -1);
            x += child.getMeasuredWidth();
            last++;
        }
        if (last >= adapter.getCount()) {
            // The end is reached: scrolling stops where the last item meets the right edge.
            maxX = Math.max(0, nextX + x - width);
        }
        int childLeft = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
            childLeft += child.getMeasuredWidth();
        }
        currentX = nextX;
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private View obtainView(int position, int index) {
        View child = adapter.getView(position, recycled.poll(), this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        return child;
    }
}
