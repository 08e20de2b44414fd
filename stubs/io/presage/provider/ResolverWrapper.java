/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): a content
 * resolver whose calls give null / 0 instead of throwing when the other app's provider is gone.
 */
package io.presage.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class ResolverWrapper {
    private final ContentResolver resolver;

    public ResolverWrapper(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        try {
            return resolver.update(uri, values, where, selectionArgs);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public int delete(Uri uri, String where, String[] selectionArgs) {
        try {
            return resolver.delete(uri, where, selectionArgs);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
