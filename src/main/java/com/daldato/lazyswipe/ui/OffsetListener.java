/*
 * Callback receiving a current offset together with its maximum value.
 */
package com.daldato.lazyswipe.ui;

interface OffsetListener {
    void onOffsetChanged(int current, int max);
}
