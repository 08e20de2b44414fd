package com.renrelix.fsdk.callmonitor.support;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the lookup answer's "data": Base64 of AES (ECB, PKCS5 padding) whose 128-bit key is the
 * first 16 characters of the hashed key. Null when the data does not open with the key.
 */
public final class Decryptor {
    public static String decrypt(String key, String data) {
        if (key == null || key.length() < 16 || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(Charset.forName("UTF-8")), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charset.forName("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
