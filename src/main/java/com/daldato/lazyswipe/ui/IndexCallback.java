/*
 * Receives the index of a chosen entry.
 */
package com.daldato.lazyswipe.ui;

public interface IndexCallback {

    void onSelect(int index);

}
