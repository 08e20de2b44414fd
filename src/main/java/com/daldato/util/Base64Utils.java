/*
 * Decodes base-64 input into bytes through Base64Decoder with the caller's flags; String input is
 * first converted with the platform default charset.
 */
package com.daldato.util;

public class Base64Utils {
    public static byte[] decode(String str, int flags) {
        return decode(str.getBytes(), flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return decode(input, 0, input.length, flags);
    }

    public static byte[] decode(byte[] input, int offset, int len, int flags) {
        // The buffer is sized at three bytes per four input bytes, so 8 input bytes give a 6-byte
        // buffer; if the decoder reports 4 bytes written, a 4-byte copy is returned.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[(len * 3) / 4]);
        if (decoder.process(input, offset, len, true)) {
            // Return the buffer as is when it was filled exactly, otherwise trim it
            if (decoder.length == decoder.buffer.length) {
                return decoder.buffer;
            }
            byte[] temp = new byte[decoder.length];
            System.arraycopy(decoder.buffer, 0, temp, 0, decoder.length);
            return temp;
        }
        // A false result from process is reported as IllegalArgumentException.
        throw new IllegalArgumentException("bad base-64");
    }

    private Base64Utils() {
    }
}
