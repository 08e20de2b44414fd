package com.fenvevo.emergency;

public final class DialogIds {

    /**
     * This hard-coded id is valid only while it equals the id generated for the same resource.
     */
    public static final int dialog = 0x7f090178;
}
