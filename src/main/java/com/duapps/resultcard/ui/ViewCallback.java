/*
 * A single no-argument callback that a view invokes to notify its owner.
 */
package com.duapps.resultcard.ui;

public interface ViewCallback {
    void onAction();
}
