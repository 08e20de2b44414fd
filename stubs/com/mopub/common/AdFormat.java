/*
 * Stand-in for the MoPub SDK: ad formats.
 */
package com.mopub.common;

public enum AdFormat {
    BANNER, INTERSTITIAL, NATIVE
}
