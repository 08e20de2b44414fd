/*
 * Forwards settings-button clicks to TitleBar.settingsClickListener, read at each click so
 * setSettings can change it later; null means the click is ignored.
 */
package com.norroro.memorybooster.common;

import android.view.View;

class RightButtonListener implements View.OnClickListener
{
    final TitleBar titleBar;
    
    RightButtonListener(TitleBar titleBar)
    {
        this.titleBar = titleBar;
    }
    
    @Override
    public void onClick(View v)
    {
        if (titleBar.settingsClickListener != null)
        {
            titleBar.settingsClickListener.onClick(v);
        }
    }
}
