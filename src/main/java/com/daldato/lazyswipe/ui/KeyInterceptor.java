/*
 * Callback given a key code, returning a boolean decision for it.
 */
package com.daldato.lazyswipe.ui;

public interface KeyInterceptor {
    boolean intercept(int keycode);
}
