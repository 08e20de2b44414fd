/*
 * Handles a click on the card shown by NotificationAdActivity: it reports the card's source type
 * as a JSON stats event, then closes the activity.
 */
package com.daldato.outerads.ad.notification;

import com.daldato.outerads.StatsReporter;
import com.daldato.outerads.ad.view.BaseCardView;
import com.daldato.outerads.ad.view.CardClickListener;

import org.json.JSONException;
import org.json.JSONObject;

class CardClickHandler implements CardClickListener {
    final NotificationAdActivity activity;
    final BaseCardView cardView;

    CardClickHandler(NotificationAdActivity activity, BaseCardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onCardClick() {
        JSONObject json = new JSONObject();

        try {
            json.put("nabcs", cardView.getSourceType());
            StatsReporter.reportJsonEvent(activity.getApplicationContext(), "nbac", json);
        } catch (JSONException e) {
        }

        // Finishing runs even when the JSON could not be built, so a click always closes the
        // screen.
        activity.finish();
    }
}
