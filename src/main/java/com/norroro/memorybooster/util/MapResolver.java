/*
 * Looks keys up in the given map; a missing key returns null, which leaves the placeholder
 * unchanged.
 */
package com.norroro.memorybooster.util;

import java.util.Map;

public class MapResolver implements KeyResolver {
    private Map<String, String> map;

    public MapResolver(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public String resolve(String key) {
        return map.get(key);
    }
}
