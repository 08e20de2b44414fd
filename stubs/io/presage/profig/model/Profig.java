/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): one API key's
 * profile as the server sends it: status, sync and ad settings, crash-report setting.
 */
package io.presage.profig.model;

import org.json.JSONObject;

public class Profig {
    public static class SyncConfig {
        private final long interval;
        private final long delay;

        SyncConfig(JSONObject json) {
            interval = json.optLong("interval");
            delay = json.optLong("delay");
        }

        public long getInterval() {
            return interval;
        }

        public long getDelay() {
            return delay;
        }
    }

    public static class AdConfig {
        private final JSONObject json;

        AdConfig(JSONObject json) {
            this.json = json;
        }

        public int getTimeout() {
            return json.optInt("timeout");
        }

        public int getRetryCount() {
            return json.optInt("retry_count");
        }

        public long getRetryDelay() {
            return json.optLong("retry_delay");
        }

        public int getPreloadCount() {
            return json.optInt("preload_count");
        }

        public int getMaxAds() {
            return json.optInt("max_ads");
        }

        public long getMinInterval() {
            return json.optLong("min_interval");
        }

        public int getCacheSize() {
            return json.optInt("cache_size");
        }

        public long getExpiration() {
            return json.optLong("expiration");
        }
    }

    private final JSONObject json;

    public Profig(JSONObject json) {
        this.json = json;
    }

    public String getApiKey() {
        return json.optString("api_key", null);
    }

    public String getStatus() {
        return json.optString("status", null);
    }

    public SyncConfig getSyncConfig() {
        JSONObject sync = json.optJSONObject("sync");
        return new SyncConfig(sync == null ? new JSONObject() : sync);
    }

    public AdConfig getAdConfig() {
        JSONObject ads = json.optJSONObject("ads");
        return new AdConfig(ads == null ? new JSONObject() : ads);
    }

    public String getCrashReport() {
        return json.optString("crash_report", null);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
