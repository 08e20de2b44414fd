/*
 * Forwards ad clicks to the inner ad view, which reports them with the action code "cl".
 */
package com.duapps.resultcard.ui;

import com.duapps.resultcard.adbase.ClickListener;

class AdmobClickListener implements ClickListener {
    final InnerSingleAdAdmobView view;

    AdmobClickListener(InnerSingleAdAdmobView view) {
        this.view = view;
    }

    @Override
    public void onClick() {
        view.reportAction("cl");
    }
}
