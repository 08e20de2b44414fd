/*
 * Abstract holder for a byte buffer and a length count.
 */
package com.daldato.util;

abstract class Base64Coder {
    public byte[] buffer;
    public int length;
}
