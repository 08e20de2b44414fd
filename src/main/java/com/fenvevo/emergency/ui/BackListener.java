/*
 * Callback for a back action; TitleBar calls it when its logo is clicked.
 */
package com.fenvevo.emergency.ui;

public interface BackListener {
void onBack();
}
