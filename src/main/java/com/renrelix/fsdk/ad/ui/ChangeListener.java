/*
 * Callback with one no-argument method; BaseCallView stores it via setChangeListener.
 */
package com.renrelix.fsdk.ad.ui;

interface ChangeListener {
    void onChange();
}
