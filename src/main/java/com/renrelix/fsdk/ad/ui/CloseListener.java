/*
 * Callback that cards and their handlers invoke to request closing.
 */
package com.renrelix.fsdk.ad.ui;

interface CloseListener {
    void onClose();
}
