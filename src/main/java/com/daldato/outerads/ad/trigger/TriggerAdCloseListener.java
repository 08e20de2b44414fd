/*
 * Handles the click hook on a shown trigger card. It reports the ad's source type and the action
 * type (0 first load, 1 retry, 2 refresh), then finishes the activity.
 */
package com.daldato.outerads.ad.trigger;

import org.json.JSONException;
import org.json.JSONObject;

import com.daldato.outerads.StatsReporter;
import com.daldato.outerads.ad.view.CardClickListener;

class TriggerAdCloseListener implements CardClickListener {
    final TriggerAdActivity activity;

    TriggerAdCloseListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardClick() {
        // Report source type and action type of the card
        JSONObject data = new JSONObject();
        try {
            // The card exists only after ad data has loaded, so the data is present here.
            data.put("tacs", activity.nativeAd.getDuAdData().getSourceType());
            data.put("tact", activity.actionType);
            StatsReporter.reportTriggerJson(activity.getApplicationContext(), "tac", data);
        } catch (JSONException ignored) {
        }
        activity.finish();
    }
}
