/*
 * Callback for taps on the title bar logo, which TitleBar invokes through LeftButtonListener.
 */
package com.norroro.memorybooster.common;

public interface TitleBarCallback
{
    void onLeftClick();
}
