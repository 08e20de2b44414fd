/*
 * Wraps a non-null Runnable and prints any Throwable it throws instead of letting it propagate to
 * the thread running it.
 */
package com.daldato.util;

class SafeRunnable implements Runnable {
    private final Runnable ori;

    public SafeRunnable(Runnable r) {
        if (r == null) {
            throw new NullPointerException("invalid argument: ori=null");
        }
        this.ori = r;
    }

    @Override
    public void run() {
        try {
            this.ori.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
