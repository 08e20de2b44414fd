package com.dl.shell.grid.limit;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The local default of the lowest Android API level per promoted package, used when the cloud
 * config sets none (GridPreferences.getSdkApi gives -1). A package without an entry has no limit.
 */
public class SdkApiLimits {
    private static final Map<String, Integer> LIMITS = Collections.unmodifiableMap(new HashMap<String, Integer>());

    public static Map<String, Integer> getLimits() {
        return LIMITS;
    }
}
