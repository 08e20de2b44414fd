/*
 * Maps a template key to its replacement text, or null.
 */
package com.norroro.memorybooster.util;

public interface KeyResolver {
    String resolve(String key);
}
