/*
 * Exposes shared preferences to other components through a ContentProvider, routing each entry
 * point to a helper that does the actual work. call() handles get, put, contains, remove and clear
 * with Bundles via BundlePrefsOps. insert() serves get and contains, and update() serves put,
 * clear and remove, with ContentValues via ValuesPrefsOps. setAuthority must run before getType
 * can recognise any URI, since it registers the path in the static matcher shared by all
 * instances.
 */
package com.daldato.c.prefs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class SharedPrefsProvider extends ContentProvider {
    public static final String CONTENT_PREFS_PATH = "shared_prefs";

    public static final int CONTENT_PREFS_CODE = 1;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Static so setAuthority can be called before any provider instance exists; it holds the last
     * authority set.
     */
    private static String sAuthority = null;

    static Uri sSharedPrefsUri = null;

    public static void setAuthority(String authority) {
        sAuthority = authority;
        // Each call adds another entry, so earlier authorities stay matched as well.
        URI_MATCHER.addURI(sAuthority, CONTENT_PREFS_PATH, CONTENT_PREFS_CODE);
        sSharedPrefsUri = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + sAuthority + "/" + CONTENT_PREFS_PATH);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String result = null;
        // A matching URI yields the path string itself, and any other URI the text "none".
        switch (URI_MATCHER.match(uri)) {
            case CONTENT_PREFS_CODE:
                result = CONTENT_PREFS_PATH;
                break;
            default:
                result = "none";
                break;
        }

        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;

        // The match result is not used; any URI is handled the same way.
        URI_MATCHER.match(uri);
        // The reply travels in the returned Uri; an unknown method or null values returns null.
        if (values != null) {
            String method = values.getAsString("method");
            Context context = getContext();
            if ("get".equals(method)) {
                result = ValuesPrefsOps.getValueUri(context, values);
            } else if ("contains".equals(method)) {
                result = ValuesPrefsOps.containsKey(context, values);
            }
        }

        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int result = 0;

        // selection names the operation, and the return value is the helper's count: 1 when
        // applied, 0 otherwise, including for an unknown selection.
        if (values != null && !TextUtils.isEmpty(selection)) {
            // The match result is not used; any URI is handled the same way.
            URI_MATCHER.match(uri);
            Context context = getContext();
            if ("put".equals(selection)) {
                result = ValuesPrefsOps.putValue(context, values);
            } else if ("clear".equals(selection)) {
                result = ValuesPrefsOps.clearPrefs(context, values);
            } else if ("remove".equals(selection)) {
                result = ValuesPrefsOps.removeKey(context, values);
            }
        }

        return result;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = null;

        // A null Bundle is returned for a missing method or extras, or for an unrecognised method
        // name.
        if (method != null && extras != null) {
            Context context = getContext();
            if ("get".equals(method)) {
                result = BundlePrefsOps.getValue(context, extras);
            } else if ("put".equals(method)) {
                result = BundlePrefsOps.putValue(context, extras);
            } else if ("contains".equals(method)) {
                result = BundlePrefsOps.containsKey(context, extras);
            } else if ("remove".equals(method)) {
                result = BundlePrefsOps.removeKey(context, extras);
            } else if ("clear".equals(method)) {
                result = BundlePrefsOps.clearPrefs(context, extras);
            }
        }

        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("query");
    }

    public static boolean isProviderProcess(Context context) {
        // Always reports false, whatever context is passed.
        return false;
    }

}
