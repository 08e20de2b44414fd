/*
 * Fixed-size set of Timer2 slots indexed from 0, each timing intervals against
 * SystemClock.uptimeMillis; start(i) has to precede stop(i) for a meaningful interval.
 */
package com.daldato.util;

import android.os.SystemClock;

public class MultiTimer {
    private int count;
    private Timer2[] timers;

    public MultiTimer(int count) {
        this.count = count;
        this.timers = new Timer2[this.count];
        for (int i = 0; i < this.count; i++) {
            this.timers[i] = new Timer2(this);
        }
    }

    public void start(int index) {
        if (index < this.count) {
            this.timers[index].markStart(SystemClock.uptimeMillis());
        }
    }

    public long stop(int index) {
        // An index at or beyond count is ignored, so stop returns 0 and getTotal returns 0.0f.
        return index < this.count ? this.timers[index].recordEnd(SystemClock.uptimeMillis()) : 0;
    }

    public float getTotal(int index) {
        return index < this.count ? this.timers[index].getTotal() : 0.0f;
    }
}
