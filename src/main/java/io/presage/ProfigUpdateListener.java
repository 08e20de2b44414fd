/*
 * Receives profile updates from a ProfigClient and picks the first entry whose API key equals the
 * one PresageProvider returns for the Presage context. It copies that entry's status, sync and ad
 * settings into the shared ProfigSettings singleton. When the entry also carries a crash report
 * and a context exists, the report is saved under crash_report in shared preferences. If no entry
 * matches, no settings change.
 */
package io.presage;

import android.content.SharedPreferences;

import io.presage.profig.ProfigClient;
import io.presage.profig.model.Profig;
import io.presage.settings.ProfigSettings;
import io.presage.util.DebugLog;
import io.presage.provider.PresageProvider;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Applies the received profig entry that matches this app's key to the settings.
 */
class ProfigUpdateListener implements ProfigClient.Listener {
    final /* synthetic */ Presage presage;

    ProfigUpdateListener(Presage presage) {
        this.presage = presage;
    }

    @Override
    public void onProfileUpdated(List<Profig> list, JSONObject jSONObject) {
        Profig profig = null;
        // The first match wins and later entries with the same key are ignored; an empty list
        // leaves profig null, so nothing changes.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Profig candidate = (Profig) it.next();
            // Entries with a null key are skipped so that equals is only called on a non-null key;
            // the provider key is read again for each candidate.
            if (candidate.getApiKey() != null && candidate.getApiKey().equals(PresageProvider.getApiKey(this.presage.context))) {
                profig = candidate;
                break;
            }
        }
        if (profig != null) {
            DebugLog.log("updateInitManagerProfigJson", profig.toString());
            ProfigSettings.getInstance().setStatus(profig.getStatus());
            ProfigSettings.getInstance().setSyncInterval(profig.getSyncConfig().getInterval());
            ProfigSettings.getInstance().setSyncDelay(profig.getSyncConfig().getDelay());
            ProfigSettings.getInstance().setTimeout(profig.getAdConfig().getTimeout());
            ProfigSettings.getInstance().setRetryCount(profig.getAdConfig().getRetryCount());
            ProfigSettings.getInstance().setRetryDelay(profig.getAdConfig().getRetryDelay());
            ProfigSettings.getInstance().setPreloadCount(profig.getAdConfig().getPreloadCount());
            ProfigSettings.getInstance().setMaxAds(profig.getAdConfig().getMaxAds());
            ProfigSettings.getInstance().setMinInterval(profig.getAdConfig().getMinInterval());
            ProfigSettings.getInstance().setCacheSize(profig.getAdConfig().getCacheSize());
            ProfigSettings.getInstance().setExpiration(profig.getAdConfig().getExpiration());
            // The report is written only when both the report and the context are non-null; apply
            // saves it asynchronously.
            if (!(profig.getCrashReport() == null || this.presage.context == null)) {
                SharedPreferences.Editor edit = this.presage.context.getSharedPreferences("crash_report", 0).edit();
                if (edit != null) {
                    edit.putString("crash_report", profig.getCrashReport());
                    edit.apply();
                }
            }
        }
    }

    @Override
    public void onFinished() {
    }
}
