/*
 * Describes the number table: the name num_info, a raw_number text column, a number_type integer
 * column, its creation SQL, and a content URI under the provider's authority. The authority comes
 * from FsdkContentProvider.onCreate, or from ensureAuthority in a process where the provider has
 * not set it.
 */
package com.renrelix.fsdk.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.renrelix.fsdk.init.AppContext;

public final class NumberInfoContract implements BaseColumns {

    public static String tableName = "num_info";

    public static Uri contentUri;

    public static String authority = null;

    public static final String COL_NAME_RAW_NUMBER = "raw_number";

    public static final String COL_NAME_NUMBER_TYPE = "number_type";

    /**
     * DatabaseHelper runs this both on create and on upgrade from version 1. IF NOT EXISTS makes
     * running it on a database that already has the table do nothing.
     */
    public static final String createSql = "CREATE TABLE IF NOT EXISTS " + tableName + " " + "( _id INTEGER PRIMARY KEY," + "raw_number VARCHAR(255)," + "number_type INTEGER" + " );";

    public static Uri getContentUri() {
        if (contentUri == null) {
            StringBuilder builder = new StringBuilder("content");
            builder.append("://").append(authority).append("/").append(tableName);
            contentUri = Uri.parse(builder.toString());
        }

        return contentUri;
    }

    public static void setAuthority(String authority) {
        NumberInfoContract.authority = authority;
    }

    /**
     * True when an authority is already set. Otherwise it resolves one through AuthorityResolver
     * from AppContext's context and reports whether that gave a non-empty value.
     */
    public static boolean ensureAuthority() {
        if (TextUtils.isEmpty(authority)) {
            Context context = AppContext.getContext();
            if (context != null) {
                NumberInfoContract.authority = AuthorityResolver.getAuthority(context);
                return !TextUtils.isEmpty(authority);
            } else {
                return false;
            }
        }

        return true;
    }
}
