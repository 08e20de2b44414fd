/*
 * Forwards a click on the card's close icon to the card's GuideCallback, which is the
 * FloatGuideManager when ShowGuideStep built the card.
 */
package com.renrelix.fsdk.ad.guide;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

        final GuideCard card;

        CloseClickListener(GuideCard card) {
            this.card = card;
        }

        @Override
        public final void onClick(View view) {
            card.callback.onClose();
        }
    };
