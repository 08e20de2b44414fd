/*
 * Builds intent action strings by prefixing this app's package name, so the actions are specific
 * to this app.
 */
package com.norroro.memorybooster.common;

import com.norroro.memorybooster.MemoryBoosterApp;

public class AppConstants
{
    /**
     * Evaluated when the class is first loaded, so MemoryBoosterApp.getInstance must already
     * return the application by then.
     */
    public static final String PACKAGE_NAME           = MemoryBoosterApp.getInstance().getPackageName();
    
    public static final String ACTION_PERIOD 		  = PACKAGE_NAME + ".action.PERIOD";
    
    public static final String ACTION_ELAPSED_PERIOD  = PACKAGE_NAME + ".action.elasped.PERIOD";
    
    public static final String BASE_PACKAGE           = PACKAGE_NAME;
    
    public static final String ACTION_PKG_CHANGE      = PACKAGE_NAME + ".action.PKG_CHANGE";
    
    public static final String ACTION_ENTER_APP       = PACKAGE_NAME + ".action.ENTER_APP";
    
    public static final String ACTION_EXIT_APP        = PACKAGE_NAME + ".action.EXIT_APP";
}
