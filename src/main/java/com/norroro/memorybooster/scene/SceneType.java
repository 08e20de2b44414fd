package com.norroro.memorybooster.scene;

/**
 * The app's own notification scenes. The key names a scene in its config, its stats and the
 * result page ("m_notify_" + key).
 */
public enum SceneType {
    M_TOTAL_MEM_OVERLOAD("mtmol"),
    M_SINGLE_MEM_OVERLOAD("msmol"),
    M_CPU_COOLER("mcc");

    public final String key;

    SceneType(String key) {
        this.key = key;
    }

    /** The scene of a key, or null for a missing or unknown one. */
    public static SceneType fromKey(String key) {
        for (SceneType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
