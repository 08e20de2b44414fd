package com.fenvevo.emergency.download;

import android.util.Pair;

import java.io.Serializable;

/**
 * 轻微封装一下，实现序列化、反序列化操作。
 */
public class StringPair extends Pair<String, String> implements Serializable {

    /**
     * Keep this value fixed so pairs serialized earlier can still be deserialized.
     */
    private static final long serialVersionUID = 2451635085735555971L;

    public StringPair(String key, String value) {
        super(key, value);
    }
    
    public static StringPair create(String key, String value) {
        return new StringPair(key, value);
    }

}
