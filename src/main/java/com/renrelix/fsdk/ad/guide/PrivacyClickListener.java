/*
 * Opens the privacy policy page through SystemUtils, then asks the card's callback to close the
 * guide, so the page opens before the dismiss is posted.
 */
package com.renrelix.fsdk.ad.guide;

import android.view.View;

import com.renrelix.fsdk.callmonitor.support.SystemUtils;

final class PrivacyClickListener implements View.OnClickListener {

        final GuideCard card;

        PrivacyClickListener(GuideCard card) {
            this.card = card;
        }

        @Override
        public final void onClick(View view) {
            SystemUtils.openPolicyPage();
            card.callback.onClose();
        }
    };
