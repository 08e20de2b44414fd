package com.daldato.outerads.ad.factory;

/**
 * Where an ad card is shown; CardViewFactory builds the card of each.
 */
public enum AdStyle {
    NOTIFICATION,
    POPUP,
    TRIGGER,
    INTERSTITIAL,
    FULLSCREEN,
    SPLASHFULLSCREEN,
    EXIT
}
