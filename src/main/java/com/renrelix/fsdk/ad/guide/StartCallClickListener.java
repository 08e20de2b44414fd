/*
 * The card's main button records the user's acceptance of the agreement and then closes the card;
 * after acceptance, GuideDisplayPolicy stops allowing guides.
 */
package com.renrelix.fsdk.ad.guide;

import android.view.View;

import com.renrelix.fsdk.init.UserConsent;

final class StartCallClickListener implements View.OnClickListener {

        final GuideCard card;

        StartCallClickListener(GuideCard card) {
            this.card = card;
        }

        @Override
        public final void onClick(View view) {
            UserConsent.acceptUserAgreement();
            card.callback.onClose();
        }
    };
