/*
 * Callback fired when an ad card is clicked.
 */
package com.duapps.resultcard.adbase;

public interface ClickListener {
    void onClick();
}
