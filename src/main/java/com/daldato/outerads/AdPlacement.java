package com.daldato.outerads;

/**
 * The sids of the outer ads. The app gives the popup and trigger ones to OuterAdManager.init.
 */
public class AdPlacement {
    public static final int NOTIFICATION_PLACEMENT_ID = 1401;
    public static final int EXIT_PLACEMENT_ID = 1404;
    public static final int INTERSTITIAL_PLACEMENT_ID = 1405;

    public static int popupPlacementId;
    public static int triggerPlacementId;
}
