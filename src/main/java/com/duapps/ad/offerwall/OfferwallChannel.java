/*
 * Integer channel codes passed to AdsArrivalListener callbacks.
 */
package com.duapps.ad.offerwall;

public class OfferwallChannel {
    public static final int DOWNLOAD = 0;
    public static final int FACEBOOK = 1;
}
