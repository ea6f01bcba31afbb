/*
 * Opens a version-1 SQLite database and creates the crash table when the database is first
 * created.
 */
package com.bytedance.vf.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.vf.database.table.CrashTable;

public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(@Nullable Context context) {
        super(new com.bytedance.sdk.openadsdk.api.plugin.vf_2(context), NativeDecoder.decodeString(new byte[]{}, 26), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new CrashTable().createTable(db);
    }

    /**
     * Left empty, so raising the version number runs no schema change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
