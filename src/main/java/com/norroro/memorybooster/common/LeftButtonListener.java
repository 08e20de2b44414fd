/*
 * Forwards clicks on the title bar logo to TitleBar.listener's onLeftClick, read at each click;
 * with no callback set the click is ignored.
 */
package com.norroro.memorybooster.common;

import android.view.View;

class LeftButtonListener implements View.OnClickListener
{
    final TitleBar titleBar;
    
    LeftButtonListener(TitleBar titleBar)
    {
        this.titleBar = titleBar;
    }
    
    @Override
    public void onClick(View v)
    {
        if (titleBar.listener != null)
        {
            titleBar.listener.onLeftClick();
        }
    }
}
