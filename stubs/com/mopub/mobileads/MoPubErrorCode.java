/*
 * Stand-in for the MoPub SDK: why a banner failed.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, MISSING_AD_UNIT_ID, CANCELLED
}
