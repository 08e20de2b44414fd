/*
 * Opens the SQLite file fsdk.db at schema version 2 with write-ahead logging. A fresh install
 * creates both the key-value and number tables; an upgrade from version 1 adds only the number
 * table.
 */
package com.renrelix.fsdk.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "fsdk.db", null, 2);
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.enableWriteAheadLogging();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(KeyValueContract.createSql);
        db.execSQL(NumberInfoContract.createSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1 && newVersion >= 2) {
            db.execSQL(NumberInfoContract.createSql);
        }
    }

}
