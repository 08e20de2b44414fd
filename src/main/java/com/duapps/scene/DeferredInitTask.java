/*
 * Runnable that initializes the ad request manager with the application context that
 * SceneManager2.init stored.
 */
package com.duapps.scene;

import com.duapps.ads.AdRequestManager;

final class DeferredInitTask implements Runnable {
    @Override
    public void run() {
        AdRequestManager.getInstance().init(SceneManager2.appContext);
    }
}
