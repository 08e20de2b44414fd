package com.lookup.filter;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A membership filter's file: the magic "BLMF", then big-endian ints bitCount, hashCount and
 * seed, then the (bitCount + 7) / 8 bytes of the bit set (bit i is bit i % 8 of byte i / 8).
 */
public final class FilterFile {
    private static final int MAGIC = 0x424c4d46; // "BLMF"

    public final byte[] bits;
    public final int bitCount;
    public final int hashCount;
    public final int seed;

    public FilterFile(File file) throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            if (in.readInt() != MAGIC) {
                throw new IOException("not a filter file: " + file);
            }
            bitCount = in.readInt();
            hashCount = in.readInt();
            seed = in.readInt();
            if (bitCount <= 0 || hashCount <= 0) {
                throw new IOException("bad filter header: " + file);
            }
            bits = new byte[(bitCount + 7) / 8];
            in.readFully(bits);
        } finally {
            in.close();
        }
    }
}
