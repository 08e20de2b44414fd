/*
 * Builds toasts with a custom layout. makeToast builds on the calling thread when that is the main
 * thread; otherwise it posts a ToastRunnable to the main thread and blocks until that runnable has
 * built the toast. None of these methods show the toast.
 */
package com.norroro.memorybooster.common;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.tools.clean.memorybooster.R;

import java.util.concurrent.CountDownLatch;

public class ToastHelper
{
    public static Toast makeToast(final Context context, final CharSequence message, final int duration)
    {
        Toast toast;
        if (Looper.myLooper() != Looper.getMainLooper())
        {// no main thread
            final CountDownLatch latch = new CountDownLatch(1);
            final Toast[] toastHolder = new Toast[1];
            // The off-main-thread path builds with the application context from MemoryBoosterApp,
            // not the passed context.
            ThreadHelper.postToMain(new ToastRunnable(toastHolder, message, duration, latch));
            try
            {
                // If the wait is interrupted, the method goes on and may return null because the
                // holder was not filled yet.
                latch.await();
            }
            catch (InterruptedException e)
            {
            }
            toast = toastHolder[0];
        }
        else
        {
            toast = buildToast(context, message, duration);
        }
        return toast;
    }
    
    public static Toast buildToast(Context context, CharSequence message, int duration)
    {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        // Inflated without a parent; the TextView with id notice in that layout receives the
        // message.
        View layout = LayoutInflater.from(context).inflate(R.layout.ignore_toast, null);
        TextView notice = (TextView) layout.findViewById(R.id.notice);
        notice.setText(message);
        toast.setView(layout);
        return toast;
    }
    
    public static Toast makeToastFromResource(final Context context, final int resId, final int duration)
    {
        return makeToast(context, context.getText(resId), duration);
    }
}
