package com.daldato.outerads;

/**
 * The sids of the outer ads. The app gives the popup and trigger ones to OuterAdManager.init; the
 * exit and interstitial ones are the module's own unless the app sets others.
 */
public class AdPlacement {
    public static final int NOTIFICATION_PLACEMENT_ID = 1401;
    public static int exitPlacementId = 1404;
    public static int interstitialPlacementId = 1405;

    public static int popupPlacementId;
    public static int triggerPlacementId;
}
