/*
 * Reads and writes big-endian 32-bit ints, booleans, length-prefixed byte arrays and
 * one-byte-per-char strings on raw streams. readInt and writeInt borrow a shared 8-byte scratch
 * array through takeBuffer and give it back through returnBuffer, and a caller that finds the pool
 * empty gets a fresh array. readBytes expects a readInt length prefix followed by that many bytes.
 */
package com.daldato.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    // Single reusable scratch buffer, handed out and given back under the class lock
    static byte[] pooledBuffer;

    static {
        pooledBuffer = new byte[8];
    }

    /**
     * Empties the pool slot while handing the array out, so two threads never hold the same array
     * at once.
     */
    private static synchronized byte[] takeBuffer() {
        byte[] buffer = pooledBuffer;
        pooledBuffer = null;
        if (buffer == null) {
            buffer = new byte[8];
        }
        return buffer;
    }

    private static synchronized void returnBuffer(byte[] buffer) {
        // Only 8-byte arrays go back into the pool, so every buffer handed out holds the 4 bytes
        // that readInt and writeInt use.
        if (buffer != null && buffer.length == 8) {
            pooledBuffer = buffer;
        }
    }

    public static boolean readBoolean(InputStream is) throws IOException {
        // Any value other than 1, including the 0 from short input, reads as false.
        return 1 == readInt(is);
    }

    public static int readInt(InputStream is) throws IOException {
        int value = 0;
        byte[] buffer = takeBuffer();
        // Reads on until four bytes arrived; input that ends sooner leaves the value at 0.
        if (readFully(is, buffer, 4) == 4) {
            for (int i = 0; i < 4; i++) {
                // Big-endian assembly: bytes 00 00 01 02 give (1 << 8) | 2 = 258.
                value = (value << 8) | (buffer[i] & 255);
            }
        }
        returnBuffer(buffer);
        return value;
    }

    public static String readString(InputStream is, int size) throws IOException {
        StringBuilder buffer = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            // Each char takes the low 8 bits of one byte, so only chars 0 to 255 round-trip with
            // writeChars, whose write(int) keeps the low byte.
            buffer.append((char) (is.read() & 255));
        }
        return buffer.toString();
    }

    public static byte[] readBytes(InputStream is) throws IOException {
        // A length prefix of 0 gives an empty array; bytes the stream fails to deliver stay 0.
        byte[] buffer = new byte[readInt(is)];
        readFully(is, buffer, buffer.length);
        return buffer;
    }

    /** Reads until length bytes arrived or the input ends; returns how many arrived. */
    private static int readFully(InputStream is, byte[] buffer, int length) throws IOException {
        int off = 0;
        // Stops once a read returns no bytes, such as -1 at the end of the stream.
        for (int n; off < length && (n = is.read(buffer, off, length - off)) > 0; ) {
            off += n;
        }
        return off;
    }

    public static void writeInt(OutputStream os, int v) throws IOException {
        byte[] buffer = takeBuffer();
        // Writes the most significant byte first to match readInt, so 258 goes out as 00 00 01 02.
        buffer[0] = (byte) (((v >>> 24) & 255) & 255);
        buffer[1] = (byte) (((v >>> 16) & 255) & 255);
        buffer[2] = (byte) (((v >>> 8) & 255) & 255);
        buffer[3] = (byte) (((v >>> 0) & 255) & 255);
        os.write(buffer, 0, 4);
        returnBuffer(buffer);
    }

    public static void writeChars(OutputStream os, CharSequence src) throws IOException {
        int len = src.length();
        for (int i = 0; i < len; i++) {
            os.write(src.charAt(i));
        }
    }
}
