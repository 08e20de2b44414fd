/*
 * Reports each click on a normal ad card by sending the "cl" action through the view's
 * reportAdAction.
 */
package com.duapps.resultcard.ui;

import com.duapps.resultcard.adbase.ClickListener;

class NormalAdClickListener implements ClickListener {

    final InnerSingleAdNormalView view;

    NormalAdClickListener(InnerSingleAdNormalView v) {
        view = v;
    }

    @Override
    public void onClick() {
        view.reportAdAction("cl");
    }
}
