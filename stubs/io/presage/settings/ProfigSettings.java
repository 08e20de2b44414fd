/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): the settings
 * taken from the profile, kept in memory.
 */
package io.presage.settings;

public class ProfigSettings {
    private static ProfigSettings sInstance;

    private String status;
    private long syncInterval;
    private long syncDelay;
    private int timeout;
    private int retryCount;
    private long retryDelay;
    private int preloadCount;
    private int maxAds;
    private long minInterval;
    private int cacheSize;
    private long expiration;

    public static synchronized ProfigSettings getInstance() {
        if (sInstance == null) {
            sInstance = new ProfigSettings();
        }
        return sInstance;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSyncInterval(long syncInterval) {
        this.syncInterval = syncInterval;
    }

    public void setSyncDelay(long syncDelay) {
        this.syncDelay = syncDelay;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public void setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }

    public void setMaxAds(int maxAds) {
        this.maxAds = maxAds;
    }

    public void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }
}
