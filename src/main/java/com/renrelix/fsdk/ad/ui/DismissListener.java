/*
 * Callback PolicyCardView fires after opening the policy page.
 */
package com.renrelix.fsdk.ad.ui;

interface DismissListener {
    void dismiss();
}
