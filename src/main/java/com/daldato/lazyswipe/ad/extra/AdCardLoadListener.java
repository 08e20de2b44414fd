package com.daldato.lazyswipe.ad.extra;

import com.duapps.ad.AdError;

/**
 * Told when an ad card has been built from a loaded ad, or why none could be.
 */
public interface AdCardLoadListener {
    void onAdCardLoaded(BaseCardView card);

    void onAdCardError(AdError error);
}
