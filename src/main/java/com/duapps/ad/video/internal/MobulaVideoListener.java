/*
 * Callback interface for a video ad's lifecycle: error, playable, start, and end with an AdResult.
 */
package com.duapps.ad.video.internal;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;

public interface MobulaVideoListener {
    public void onAdError(AdError error);

    public void onAdPlayable();

    public void onAdStart();

    public void onAdEnd(AdResult result);
}
