/*
 * Makes an Android Pair of two strings serializable. When written, the pair is replaced by a small
 * holder of its two strings. When read, that holder turns back into a new StringPair.
 */
package com.fenvevo.emergency.download;

import android.util.Pair;

import java.io.Serializable;

/**
 * 轻微封装一下，实现序列化、反序列化操作。
 */
public class StringPair extends Pair<String, String> implements Serializable {

    private static final long serialVersionUID = 2451635085735555971L;

    public StringPair(String key, String value) {
        super(key, value);
    }
    
    public static StringPair create(String key, String value) {
        return new StringPair(key, value);
    }

    /** Pair's fields are not serialized, so the pair is written as its two strings. */
    private Object writeReplace() {
        return new SerializedForm(first, second);
    }

    private static class SerializedForm implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String key;
        private final String value;

        SerializedForm(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Runs after the holder is read, so callers receive a StringPair rather than the holder.
         */
        private Object readResolve() {
            return new StringPair(key, value);
        }
    }

}
