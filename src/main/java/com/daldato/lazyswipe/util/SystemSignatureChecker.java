/*
 * Decides whether the system "android" package is signed by a certificate whose RSA public key
 * matches the modulus and exponent held here, and caches the answer in a static field for the life
 * of the process. Each signature is parsed as an X.509 certificate and its key numbers compared,
 * so certificates that fail to parse and non-RSA keys never match.
 */
package com.daldato.lazyswipe.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;

public class SystemSignatureChecker {
    /**
     * Null until the first check finishes; afterwards it holds the cached answer.
     */
    private static Boolean sResult = null;
    /**
     * Compared as a number, so only the value of the hex string matters, not letter case or
     * leading zeros.
     */
    private static final BigInteger rsaModulus = new BigInteger(
            "c786568a9aff253ad74c5d3e6fbffa12fed44cd3244f18960ec5511bb551e413115197234845112cc3df9bbacd3e0f4b3528cd87ed397d577dc9008e9cbc6a25fc0664d3a3f440243786db8b250d40f6f148c9a3cd6fbc2dd8d24039bd6a8972a1bdee28c308798bfa9bb3b549877b10f98e265f118c05f264537d95e29339157b9d2a31485e0c823521cca6d0b721a8432600076d669e20ac43aa588b52c11c2a51f04c6bb31ad6ae8573991afe8e4957d549591fcb83ec62d1da35b1727dc6b63001a5ef387b5a7186c1e68da1325772b5307b1bc739ef236b9efe06d52dcaf1e32768e3403e55e3ec56028cf5680cfb33971ccf7870572bc47d3e3affa385", 16);
    private static final BigInteger rsaPublicExponent = new BigInteger("3", 16);

    /**
     * Checks whether the "android" package is signed with the expected RSA key. The result is cached.
     */
    public static boolean isPlatformSigned(Context context) {
        // Fast path once a result is cached, taken without the lock.
        if (sResult != null) {
            return sResult;
        }
        synchronized (SystemSignatureChecker.class) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo("android", PackageManager.GET_SIGNATURES);
                // One matching certificate is enough; a signature that fails to parse is skipped
                // rather than failing the whole check.
                for (Signature signature : pInfo.signatures) {
                    PublicKey publicKey;
                    try {
                        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                        InputStream in = new ByteArrayInputStream(signature.toByteArray());
                        Certificate cert = certFactory.generateCertificate(in);
                        publicKey = cert.getPublicKey();
                    } catch (CertificateException e1) {
                        continue;
                    }
                    if (publicKey instanceof RSAPublicKey) {
                        RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
                        BigInteger modulus = rsaPublicKey.getModulus();
                        BigInteger exponent = rsaPublicKey.getPublicExponent();

                        // Compare our public key parameters with the system's parameters.
                        if (exponent.equals(rsaPublicExponent) && modulus.equals(rsaModulus)) {
                            sResult = true;
                            return sResult;
                        }
                    }
                }
                // No certificate matched, so false is cached.
                sResult = false;
            } catch (PackageManager.NameNotFoundException e) {
                // Without an "android" package the answer is false and is cached like a mismatch.
                sResult = false;
            }
        }
        return sResult;
    }
}
