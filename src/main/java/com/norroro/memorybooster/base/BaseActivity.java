/*
 * Base activity that fades on exit: finish applies the fade only when isTransitionEnabled returns
 * true, and every call to overridePendingTransition is redirected to the same fade pair.
 */
package com.norroro.memorybooster.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tools.clean.memorybooster.R;

public class BaseActivity extends FragmentActivity
{
    private boolean transitionEnabled = false;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected boolean isTransitionEnabled()
    {
        return transitionEnabled;
    }

    @Override
    public void finish()
    {
        super.finish();
        // isTransitionEnabled is protected, so a subclass can override it to turn the fade on for
        // its own finish.
        if(isTransitionEnabled())
        {
            applyFadeTransition();
        }
    }
    
    // the requested animations are ignored, the fade transition is always used
    @Override
    @Deprecated
    public final void overridePendingTransition(int enterAnim, int quitAnim)
    {
        applyFadeTransition();
    }
    
    protected final void applyFadeTransition()
    {
        // Calls the superclass method directly, because going through this class's final override
        // would call applyFadeTransition again without end.
        super.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }    
}
