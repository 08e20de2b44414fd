/*
 * Runs on the main thread for ToastHelper.makeToast, storing the built toast in a one-element
 * array shared with the waiting caller.
 */
package com.norroro.memorybooster.common;

import android.widget.Toast;

import com.norroro.memorybooster.MemoryBoosterApp;

import java.util.concurrent.CountDownLatch;

final class ToastRunnable implements Runnable
{
    final Toast[] toastHolder;
    
    final CharSequence message;
    
    final int duration;
    
    final CountDownLatch latch;
    
    ToastRunnable(Toast[] toastHolder, CharSequence message, int duration, CountDownLatch latch)
    {
        this.toastHolder = toastHolder;
        this.message = message;
        this.duration = duration;
        this.latch = latch;
    }
    
    @Override
    public void run()
    {
        toastHolder[0] = ToastHelper.buildToast(MemoryBoosterApp.getInstance(), message, duration);
        // Counted down only after the store, so the caller released by the latch sees the toast in
        // the holder.
        latch.countDown();
    }
}
