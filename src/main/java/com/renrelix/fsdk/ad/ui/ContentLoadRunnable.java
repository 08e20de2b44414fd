/*
 * Loads the card at one index on AdCardManager: resets content, stores showKeyCard's result as
 * headerView, calls bindContentWithHeaderIfNecessary, then registers ScreenStateReceiver.
 */
package com.renrelix.fsdk.ad.ui;

final class ContentLoadRunnable implements Runnable {
    final AdCardManager owner;
    final int index;

    ContentLoadRunnable(final AdCardManager owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            owner.resetContentViewIfNecessary();
            owner.headerView = owner.showKeyCard(index);
            owner.bindContentWithHeaderIfNecessary();
            ScreenStateReceiver.register(owner.context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
