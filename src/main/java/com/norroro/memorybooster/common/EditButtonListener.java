/*
 * Forwards edit-button clicks to TitleBar.editClickListener, read at each click so it can change
 * later; with no listener set the click is ignored.
 */
package com.norroro.memorybooster.common;

import android.view.View;

class EditButtonListener implements View.OnClickListener
{
    final TitleBar titleBar;
    
    EditButtonListener(TitleBar titleBar)
    {
        this.titleBar = titleBar;
    }
    
    @Override
    public void onClick(View v)
    {
        if (titleBar.editClickListener != null)
        {
            titleBar.editClickListener.onClick(v);
        }
    }
}
