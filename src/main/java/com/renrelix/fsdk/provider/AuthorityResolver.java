/*
 * Looks up, through the package manager, the authority declared for this package's
 * FsdkContentProvider and keeps it in a static field, so later calls return the stored value
 * without another lookup.
 */
package com.renrelix.fsdk.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

public final class AuthorityResolver {

    private static String authority = null;

    public static String getAuthority(Context context) {
        // A null or empty value triggers the lookup, and a failed lookup leaves it null, so the
        // next call tries again.
        if (TextUtils.isEmpty(authority)) {

            ComponentName providerCN = new ComponentName(context, FsdkContentProvider.class.getName());

            PackageManager pm = context.getPackageManager();
            try {
                ProviderInfo pi = pm.getProviderInfo(providerCN, 0);
                if (pi != null) {
                    authority = pi.authority;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();

            }

        }
        return authority;
    }

}
