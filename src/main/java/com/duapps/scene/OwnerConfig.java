package com.duapps.scene;

/**
 * What a scene owner app shares with its sibling apps: its scene config and its show state.
 */
class OwnerConfig {
    String sceneConfig;
    long lastShowTime;
    int showCount;
    String lastScene;

    @Override
    public String toString() {
        return "OwnerConfig{lastShowTime=" + lastShowTime + ", showCount=" + showCount
                + ", lastScene=" + lastScene + ", sceneConfig=" + sceneConfig + "}";
    }
}
