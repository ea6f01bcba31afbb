/*
 * Supplies the fixed SQL strings that DatabaseHelper executes and holds the single writable
 * database opened from them. DbProvider.INSTANCE is shared, so all callers of it get the same
 * SQLiteDatabase once it is opened.
 */
package com.bytedance.sdk.component.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.eventlog.api.CacheInfo;

import app.common.text.StringDecryptor;

public class DbProvider implements CacheInfo {

    public static final DbProvider INSTANCE = new DbProvider();

    private volatile SQLiteDatabase database;

    @Override
    public String getTableName() {
        return NativeDecoder.decodeString(new byte[]{
        }, 143);
    }

    @Override
    public String getCreateSql() {
        return NativeDecoder.decodeString(new byte[]{
        }, 254);
    }

    @Override
    public String getIndexSql() {
        return StringDecryptor.decryptString(new byte[]{
        }, 141);
    }

    @Override
    public String getPrimaryTableSql() {
        return NativeDecoder.decodeString(new byte[]{
        }, 24);
    }

    /**
     * No extra or upgrade SQL is provided; both return null.
     */
    @Override
    public String getExtraSql() {
        return null;
    }

    @Override
    public String getUpgradeSql() {
        return null;
    }

    // Lazily opened with double-checked locking
    @Override
    public SQLiteDatabase getDatabase(Context context) {
        // Double-checked locking over the volatile field opens the database once; the context from
        // the first call is used and later context arguments are ignored.
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = new DatabaseHelper(context, this).getWritableDatabase();
                }
            }
        }
        return database;
    }
}
