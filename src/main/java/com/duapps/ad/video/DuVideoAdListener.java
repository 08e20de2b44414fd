package com.duapps.ad.video;

import com.duapps.ad.AdError;

/**
 * The app's callbacks for a video ad, on the main thread.
 */
public interface DuVideoAdListener {
    void onAdError(AdError error);

    void onAdPlayable();

    void onAdStart();

    void onAdEnd(AdResult result);
}
