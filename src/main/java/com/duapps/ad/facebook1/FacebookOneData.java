package com.duapps.ad.facebook1;

import com.duapps.ad.entity.AdData;

/**
 * An ad of the second Facebook channel; ad type 1 is an app-install ad.
 */
public class FacebookOneData extends AdData {
    private int adType;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
