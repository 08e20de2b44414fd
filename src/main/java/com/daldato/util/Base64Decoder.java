package com.daldato.util;

import android.util.Base64;

/**
 * Decodes base-64 into the given buffer with the platform decoder; length tells how much is filled.
 */
class Base64Decoder extends Base64Coder {
    private final int flags;

    Base64Decoder(int flags, byte[] output) {
        this.flags = flags;
        this.buffer = output;
    }

    /**
     * false when the input is not base-64 or does not fit the buffer.
     */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        byte[] out;
        try {
            out = Base64.decode(input, offset, len, flags);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (out.length > buffer.length) {
            return false;
        }
        System.arraycopy(out, 0, buffer, 0, out.length);
        length = out.length;
        return true;
    }
}
