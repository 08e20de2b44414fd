/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): the profile
 * client, with only its listener, which the first commit's ProfigUpdateListener implements.
 */
package io.presage.profig;

import io.presage.profig.model.Profig;

import org.json.JSONObject;

import java.util.List;

public class ProfigClient {
    public interface Listener {
        void onProfileUpdated(List<Profig> profigs, JSONObject json);

        void onFinished();
    }
}
