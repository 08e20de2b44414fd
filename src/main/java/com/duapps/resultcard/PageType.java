/*
 * Result-page kinds. Each has the string key used in pref names, report payloads and registry
 * lookups, plus mutable counters.
 */
package com.duapps.resultcard;

public enum PageType {
    INNER_MULTI("landing"),        // 多场景结果页
    INNER_SINGLE("iscene"),     // 单场景页
    OUTER_SCENE("oscene"),      // 单场景通知
    OUTER_FUNC("ofunc"),        // 功能场景通知
    PROC_FULL("procfull");      // 完整进程卡片展示
    private final String key;

    /**
     * Enum constants are single instances, so these counters are shared across the process:
     * CardFiller reads shownCount to ask for ads, and AdUnlockCard passes limitCount to
     * DuNativeAd.
     */
    private int shownCount;
    private int limitCount;
    private int clickCount;

    PageType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public int getShownCount() {
        return shownCount;
    }

    public void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
