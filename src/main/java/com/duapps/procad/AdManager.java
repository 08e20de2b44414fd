package com.duapps.procad;

import com.duapps.ad.DuNativeAd;
import com.duapps.resultcard.PageType;
import com.duapps.scene.SceneManager2;

/**
 * The process page's full ad (sid SceneConfig.procFull, kept as PROC_FULL's click count): preload
 * fills its cache while the landing and cooler pages run; release lets it go.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private DuNativeAd ad;

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized void preload() {
        if (ad == null) {
            ad = new DuNativeAd(SceneManager2.getAppContext(), PageType.PROC_FULL.getClickCount());
        }
        ad.fill();
    }

    public synchronized void release() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
