/*
 * Creates threads named "epool #1", "epool #2" and so on. An atomic counter keeps the names unique
 * when threads are created concurrently.
 */
package com.fenvevo.emergency.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "epool #" + counter.getAndIncrement());
    }

};
