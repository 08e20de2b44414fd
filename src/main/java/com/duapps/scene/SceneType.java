package com.duapps.scene;

/**
 * The notification scenes. The key names the scene in the remote config, the notification extras
 * and the result page's tag; the value keys the scene's checker and its stats events.
 */
public enum SceneType {
    BATTERY_LOW("battery_low", "bl", SceneChannel.A_PLUS),
    BATTERY_SHARPDEC("battery_sharpdec", "bsd", SceneChannel.A),
    NET_FREQUEN("net_frequen", "nf", SceneChannel.B),
    BG_CPU_OVERLOAD("bg_cpu_overload", "bco", SceneChannel.B),
    BG_MEM_OVERLOAD("bg_mem_overload", "bmo", SceneChannel.B),
    CPU_COOLER("cpu_cooler", "cc", SceneChannel.A);

    public final String key;
    public final String value;
    public final SceneChannel channel;

    SceneType(String key, String value, SceneChannel channel) {
        this.key = key;
        this.value = value;
        this.channel = channel;
    }

    /** The scene of a key, or null for an unknown key (such as the app's own "m_func" tag). */
    public static SceneType parse(String key) {
        for (SceneType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }

    public static SceneType fromTag(String tag) {
        return parse(tag);
    }

    public static SceneType fromName(String name) {
        return parse(name);
    }
}
