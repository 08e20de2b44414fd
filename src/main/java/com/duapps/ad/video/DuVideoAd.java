package com.duapps.ad.video;

import android.app.Activity;

/**
 * A rewarded video ad of one sid: load, and once a listener heard onAdPlayable, playAd.
 */
public interface DuVideoAd {
    void load();

    boolean isAdPlayable();

    void playAd(Activity activity);

    void addListener(DuVideoAdListener listener);

    void setListener(DuVideoAdListener listener);

    void removeListener(DuVideoAdListener listener);

    void clearListener();
}
