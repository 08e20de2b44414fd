/*
 * Collects interval statistics for one MultiTimer slot: markStart stores a start time, and
 * recordEnd adds the elapsed time to a running total, updates min and max, and counts calls.
 */
package com.daldato.util;

public class Timer2 {
    private long firstStart;
    private long lastStart;
    final MultiTimer owner;
    private long totalTime;
    private long minTime;
    private long maxTime;
    private long count;

    protected Timer2(MultiTimer owner) {
        this.owner = owner;
    }

    void markStart(long start) {
        this.lastStart = start;
        // 0 means not yet set, so only the first markStart records firstStart.
        if (this.firstStart == 0) {
            this.firstStart = start;
        }
    }

    long recordEnd(long end) {
        long delta = end - this.lastStart;
        this.totalTime += delta;
        // 0 means no sample yet, so the first delta sets min and max; for example, deltas 30 then
        // 20 leave min 20, max 30, total 50 and count 2.
        if (this.minTime == 0 || delta < this.minTime) {
            this.minTime = delta;
        }
        if (this.maxTime == 0 || delta > this.maxTime) {
            this.maxTime = delta;
        }
        this.count += 1;
        return delta;
    }

    long getTotal() {
        return this.totalTime;
    }
}
