/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): listener of
 * the profile client (a top-level type under the nested name the first commit's Presage$4 uses).
 */
package io.presage.profig;

import io.presage.profig.model.Profig;

import org.json.JSONObject;

import java.util.List;

public interface ProfigClient$Listener {
    void onProfileUpdated(List<Profig> profigs, JSONObject json);

    void onFinished();
}
