/*
 * Holds the key-value table's name, schema and content URI. The URI is built from an authority
 * that FsdkContentProvider.onCreate sets or that ensureAuthority resolves through AppContext. The
 * store classes call ensureAuthority before getContentUri, because the URI is built once from
 * whatever authority is set at that moment.
 */
package com.renrelix.fsdk.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.renrelix.fsdk.init.AppContext;

public final class KeyValueContract implements BaseColumns {

    public static String tableName = "K_V";

    public static Uri contentUri;

    public static String authority = null;

    /**
     * _id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert omits it. _key has no
     * unique constraint, so the same key can occur in several rows.
     */
    public static final String createSql = "CREATE TABLE IF NOT EXISTS " + tableName + " " +
            "( _id INTEGER PRIMARY KEY," +
            "_key VARCHAR(255)," +
            "_value VARCHAR(255)" +
            ");";

    /**
     * Built on the first call and reused, so a later setAuthority does not change it.
     */
    public static Uri getContentUri() {
        if (contentUri == null) {
            StringBuilder builder = new StringBuilder("content");
            builder.append("://").append(authority).append("/").append(tableName);
            contentUri = Uri.parse(builder.toString());
        }
        return contentUri;
    }

    public static void setAuthority(String authority) {
        KeyValueContract.authority = authority;
    }

    /**
     * Returns true at once if an authority is already set. Otherwise it asks AuthorityResolver
     * using AppContext's context, and returns false when there is no context or the lookup yields
     * nothing.
     */
    public static boolean ensureAuthority() {
        if (TextUtils.isEmpty(authority)) {
            Context context = AppContext.getContext();
            if (context != null) {
                KeyValueContract.authority = AuthorityResolver.getAuthority(context);
                return !TextUtils.isEmpty(authority);
            } else {
                return false;
            }
        }

        return true;
    }
}
