/*
 * Creates plain threads named with a fixed prefix and a counter that starts at 1 and rises per
 * thread.
 */
package com.daldato.lazyswipe.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "LockScreenThread #" + threadCounter.getAndIncrement());
    }
}
