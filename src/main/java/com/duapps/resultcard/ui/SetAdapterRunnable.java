/*
 * Posted work that installs the layout's card adapter in the list, animating it with the layout's
 * animListener.
 */
package com.duapps.resultcard.ui;

class SetAdapterRunnable implements Runnable {

    final CardAnimListener owner;

    SetAdapterRunnable(CardAnimListener l) {
        owner = l;
    }

    @Override
    public void run() {
        owner.layout.setCardAdapterWithAnim(owner.layout.cardAdapter, owner.layout.animListener);
    }
}
