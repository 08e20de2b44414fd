/*
 * Click listener that AdCard attaches to its ad view. It reports a "cl" action at the card
 * position captured when the listener was made.
 */
package com.duapps.resultcard.card;

import com.duapps.resultcard.adbase.ClickListener;

/**
 * 信息流广告卡片点击事件分发
 */
class ClickForwarder implements ClickListener {

    final int position;
    final AdCard owner;

    ClickForwarder(AdCard owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick() {
        owner.report("cl", position);
    }
}
