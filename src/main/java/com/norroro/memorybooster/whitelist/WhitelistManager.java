/*
 * Answers whether a package is on a global whitelist read from a string-array resource. The set is
 * filled lazily on the first lookup that finds it empty, and one shared instance serves all
 * callers.
 */
package com.norroro.memorybooster.whitelist;

import android.content.Context;
import android.text.TextUtils;

import com.tools.clean.memorybooster.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class WhitelistManager
{
    
    /**
     * Holds the application context, so the shared instance keeps no activity alive.
     */
    private Context            context;
    
    /**
     * singleton mode
     */
    private static WhitelistManager      instance;
    
    private boolean                enabled   = true;           // 默认打开
    
    /**
     * HashSet is not synchronized
     */
    private Set<String>           whitelist = new LinkedHashSet<String>();
    
    private WhitelistManager(Context context)
    {
        this.context = context.getApplicationContext();
    }
    
    public static WhitelistManager getInstance(Context context)
    {
        // A null context throws even when the instance already exists; after the first call the
        // argument is otherwise ignored.
        if (context == null)
        {
            throw new IllegalArgumentException("Context is null!");
        }
        
        if (instance == null)
        {
            synchronized (WhitelistManager.class)
            {
                if (instance == null)
                {
                    instance = new WhitelistManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    
    /**
     * from the global whitelist resource array
     */
    private void loadWhitelist()
    {
        String[] globalWLArray = context.getResources().getStringArray(R.array.whitelist_globl);
        if (globalWLArray != null && globalWLArray.length != 0)
        {
            for (int i = 0; i < globalWLArray.length; i++)
            {
                // Empty entries are skipped, and the set drops duplicates while keeping resource
                // order.
                if (!TextUtils.isEmpty(globalWLArray[i]))
                {
                    whitelist.add(globalWLArray[i]);
                }
            }
        }
    }
    
    public boolean isWhitelisted(String packageName)
    {
        if (TextUtils.isEmpty(packageName))
        {
            return false;
        }
        
        if (!enabled)
        {
            return false;
        }
        
        // Loading and lookup happen under the set's lock, so concurrent first calls load the
        // resource only once. If the resource array is empty, the set stays empty and every call
        // reads it again.
        synchronized (whitelist)
        {
            if (whitelist.isEmpty())
            {
                loadWhitelist();
            }
            
            return whitelist.contains(packageName);

        }
    }

}
