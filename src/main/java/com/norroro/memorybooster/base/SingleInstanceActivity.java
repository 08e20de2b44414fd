/*
 * Finishes an older instance of the same concrete subclass whenever a new one is created. A static
 * map from runtime class name to a weak reference holds the latest instance: onCreate finishes the
 * previous one before registering itself, and onDestroy unregisters only if the entry still names
 * this activity. finishAll finishes every registered instance.
 */
package com.norroro.memorybooster.base;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class SingleInstanceActivity extends BaseActivity
{
    /**
     * Weak references let a finished activity be collected even if onDestroy never removed it; a
     * cleared reference reads as no instance.
     */
    private static HashMap<String, WeakReference<SingleInstanceActivity>> instances = new HashMap<String, WeakReference<SingleInstanceActivity>>();
    /**
     * Taken from getClass at construction, so it is the subclass's name and two different
     * subclasses never evict each other.
     */
    private final String            className  = getClass().getName();
    
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SingleInstanceActivity existent = getInstance(className);
        if (existent != null)
        {
            existent.finish();
        }
        instances.put(className, new WeakReference<SingleInstanceActivity>(this));
    }
    
    private SingleInstanceActivity getInstance(String className)
    {
        WeakReference<SingleInstanceActivity> ref = instances.get(className);
        return (ref != null) ? ref.get() : null;
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A newer instance may already have replaced the entry; removing it unconditionally would
        // let the old activity's destroy unregister the new one.
        if (getInstance(className) == this)
        {
            instances.remove(className);
        }
    }
    
    public static void finishAll()
    {
        for (WeakReference<SingleInstanceActivity> wr : instances.values())
        {
            if (wr != null)
            {
                SingleInstanceActivity activity = wr.get();
                if (activity != null)
                {
                    activity.finish();
                }
            }
        }
    }
}
