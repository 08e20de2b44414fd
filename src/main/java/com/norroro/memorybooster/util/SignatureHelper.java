/*
 * Produces a short tag from the first signing certificate of the base package and caches it in
 * GlobalConfig. A cached non-null value is returned without any work. Otherwise the certificate is
 * hashed with MD5 and written in base 36; four known digests map to fixed two-character tags, and
 * any other digest uses its first five characters.
 */
package com.norroro.memorybooster.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.appinfo.AppConfigManager;
import com.norroro.memorybooster.common.AppConstants;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SignatureHelper {
    public static String getAppSignatureTag(Context context) {

        String ret = GlobalConfig.getStag(context);
        // Nothing is stored when the package is missing or has no signatures, so null is returned
        // and the next call tries again.
        if (ret == null) {
            try {
                Signature[] sigs = AppConfigManager.forPackage(AppConstants.BASE_PACKAGE).getSignatures();

                if (sigs != null && sigs.length > 0) {
                    String md5 = md5Base36(sigs[0].toByteArray());
                    if (md5 != null) {
                        if ("3jls06pqxivc6vnz6e9v6wi76".equals(md5)) {
                            ret = "r1";
                        } else if ("3ya3kmvchr0sy572vwothpb3c".equals(md5)) {
                            ret = "r2";
                        } else if ("4xdm7oblwioop9e9sihzdiceo".equals(md5)) {
                            ret = "d1";
                        } else if ("6q2f72pbvsundumlbh8qo54ta".equals(md5)) {
                            ret = "d2";
                        } else {
                            // An unrecognised certificate yields a five-character tag taken from
                            // its base-36 digest.
                            ret = md5.substring(0, 5);
                        }

                        GlobalConfig.setStag(context, ret);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return ret;
    }

    static String md5Base36(byte[] sigBytes) {
        String ret = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.update(sigBytes);
            // BigInteger reads the 16 digest bytes as a signed two's-complement number, so abs()
            // is needed to keep the base-36 text free of a minus sign.
            BigInteger number = new BigInteger(messageDigest.digest());

            ret = number.abs().toString(36);
        } catch (Exception e) {
            ret = null;
        }

        return ret;
    }
}
