/*
 * Opens the SQLite database whose schema comes from a CacheInfo, running that provider's four SQL
 * strings, each passed through a static helper, plus the report-cache table from SqlRecordStore.
 * The same createTables step serves both first creation and every upgrade. When the stored version
 * is above the requested one, every listed table except two excluded names is dropped first.
 * Errors in creation and upgrade are caught and discarded, so the helper still opens the database
 * with whatever statements ran before the failure.
 */
package com.bytedance.sdk.component.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.cache.sql.EventCache;
import com.bytedance.sdk.component.cache.sql.SimpleEventCache;
import com.bytedance.sdk.component.cache.sql.SqlCacheHelper;
import com.bytedance.sdk.component.cache.sql.SqlCacheQuery;
import com.bytedance.sdk.component.eventlog.api.CacheInfo;
import com.bytedance.sdk.component.eventreport.SqlRecordStore;
import com.bytedance.sdk.openadsdk.api.plugin.ConfigEntry;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept for callers; super receives a ConfigEntry built from it rather than this context
     * itself.
     */
    public final Context context;
    private CacheInfo provider;

    public DatabaseHelper(Context context, CacheInfo provider) {
        // Static database name
        super(new ConfigEntry(context), StringDecryptor.decryptString(new byte[]{
        }, 39), null, 1);
        this.context = context;
        this.provider = provider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            createTables(db);
        } catch (Throwable e) {
        }
    }

    /**
     * Reads names from column 0 of each row of a raw query, skipping two fixed names; on any
     * Exception it returns the names gathered so far, possibly none.
     */
    private ArrayList<String> queryTableNames(SQLiteDatabase db) {
        ArrayList<String> list = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery(StringDecryptor.decryptString(new byte[]{
            }, 23), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String tableName = cursor.getString(0);
                    if (tableName.equals(NativeDecoder.decodeString(new byte[]{
                    }, 237)) || tableName.equals(NativeDecoder.decodeString(new byte[]{
                    }, 241))) {
                        continue;
                    }
                    list.add(tableName);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            // ignore
        }
        return list;
    }

    private void dropTables(SQLiteDatabase db) {
        ArrayList<String> list = queryTableNames(db);
        if (list != null && list.size() > 0) {
            // Each table name is substituted into this template by String.format, one statement
            // per table.
            String sql = StringDecryptor.decryptString(new byte[]{
            }, 82);
            for (String name : list) {
                db.execSQL(String.format(sql, name));
            }
        }
    }

    /**
     * Statements run in this order and stop at the first one that throws, leaving the rest
     * unexecuted.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL(SqlCacheQuery.wrapTableSecondary(provider.getTableName()));
        db.execSQL(SimpleEventCache.wrapFilter(provider.getCreateSql()));
        db.execSQL(EventCache.quoteName2(provider.getIndexSql()));
        db.execSQL(SqlCacheHelper.wrapTableNameSecondary(provider.getPrimaryTableSql()));
        // Report cache
        db.execSQL(SqlRecordStore.createTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Otherwise only createTables runs again; if a statement fails on a table that already
            // exists, the Throwable is swallowed and the later statements are skipped.
            if (oldVersion > newVersion) {
                dropTables(db);
                createTables(db);
            } else {
                createTables(db);
            }
        } catch (Throwable e) {
        }
    }
}
