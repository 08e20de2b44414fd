/*
 * Callback for the more and setting buttons; when it is null, the handlers call refreshCards
 * instead.
 */
package com.renrelix.fsdk.ad.ui;

interface MoreListener {
    void onMore();
}
