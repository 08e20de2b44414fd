package com.renrelix.fsdk.reflect;

import com.duapps.ad.DuNativeAd;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * Finds whether the in-house ad SDK is in the app, and reaches the network ad behind a DuNativeAd.
 */
public final class DuAdReflector {
    private static final DuAdReflector instance = new DuAdReflector();

    /** True when the in-house ad SDK's classes are present. */
    public final boolean realSourceAvailable;

    private DuAdReflector() {
        boolean found;
        try {
            Class.forName("com.duapps.ad.DuNativeAd");
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        realSourceAvailable = found;
    }

    public static DuAdReflector getInstance() {
        return instance;
    }

    public NativeAd getNativeSource(DuNativeAd ad) {
        return ad == null ? null : ad.getDuAdData();
    }
}
