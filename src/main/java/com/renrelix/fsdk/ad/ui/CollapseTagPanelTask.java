/*
 * Collapses an ExpandableTagAdView's tag panel by clearing its expanded flag and setting its inner
 * view's height to zero; it is posted shortly after inflation.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.callmonitor.widget.ExpandLayout;

final class CollapseTagPanelTask implements Runnable {
    final ExpandableTagAdView tagView;

    CollapseTagPanelTask(ExpandableTagAdView expandableTagAdView) {
        this.tagView = expandableTagAdView;
    }

    @Override
    public final void run() {
        ExpandLayout expandLayout = this.tagView.expandLayout;
        expandLayout.expanded = false;
        ExpandLayout.setViewHeight(expandLayout.layoutView, 0);
    }
}
