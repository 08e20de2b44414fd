/*
 * Declares a single callback for closing a UI element on request.
 */
package com.daldato.lazyswipe.ui;

public interface Dismissible {

    void dismiss();
}
