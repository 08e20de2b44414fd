package com.duapps.ad.entity.strategy;

/**
 * The channel that holds nothing. Errors about a whole request (not one channel's) are reported
 * under it.
 */
public class EmptyChannel extends BaseChannel<NativeAd> {
    public static final EmptyChannel INSTANCE = new EmptyChannel();

    private EmptyChannel() {
        super(null, -1, 0);
    }

    @Override
    public void refresh() {
    }

    @Override
    public NativeAd poll() {
        return null;
    }

    @Override
    public int getValidCount() {
        return 0;
    }

    @Override
    public int getCacheSize() {
        return 0;
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void updateCacheSizeAndWt(int cacheSize) {
    }
}
