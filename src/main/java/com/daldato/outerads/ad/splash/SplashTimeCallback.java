package com.daldato.outerads.ad.splash;

/**
 * Told when a splash ad's countdown reaches zero.
 */
public interface SplashTimeCallback {
    void onTimeUp();
}
