/*
 * Holds per-page ad-unlock flags and an interval in minutes-free units; any page missing from the
 * map counts as locked, so a default instance unlocks nothing.
 */
package com.duapps.scene;

import java.util.EnumMap;

import com.duapps.resultcard.PageType;

/**
 * 广告解锁页面配置
 */
public class AdUnlockConfig {

    EnumMap<PageType, Boolean> adUnlockMap;
    public int interval;

    public AdUnlockConfig() {
        adUnlockMap = new EnumMap<>(PageType.class);
        interval = 60;
    }

    public boolean isAdUnlocked(PageType pageType) {
        Boolean isUnlock = adUnlockMap.get(pageType);
        if(isUnlock != null){
            return isUnlock;
        }

        return false;
    }

}
