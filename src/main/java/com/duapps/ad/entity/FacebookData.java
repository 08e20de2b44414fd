package com.duapps.ad.entity;

/**
 * An ad of the Facebook channel; ad type 1 is an app-install ad.
 */
public class FacebookData extends AdData {
    private int adType;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
