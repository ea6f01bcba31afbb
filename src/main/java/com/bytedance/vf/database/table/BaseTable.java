/*
 * Generic base for SQLite tables. Subclasses supply a column-name-to-type map and a row mapper,
 * and this class builds the CREATE statement and performs plain inserts.
 */
package com.bytedance.vf.database.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.device.info.LogUtils;
import com.bytedance.sdk.component.utils.n;

import java.util.HashMap;

import app.common.text.StringDecryptor;

public abstract class BaseTable<T> {
    public final String tableName;
    public final String keyColumn = NativeDecoder.decodeString(new byte[]{}, 182);

    public BaseTable(String name) {
        this.tableName = name;
    }

    /**
     * A null database or row is ignored. Exceptions are only logged, so callers cannot tell a
     * failed insert from a successful one.
     */
    public void insert(SQLiteDatabase db, T data) {
        if (db == null || data == null) {
            return;
        }
        try {
            db.insert(tableName, null, toContentValues(data));
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    public abstract HashMap<String, String> getColumns();

    public abstract ContentValues toContentValues(T data);

    /**
     * Builds the statement from a header, the table name and then name/type pairs, each followed
     * by a separator. If getColumns returns null, nothing is executed.
     */
    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder createSQL = new StringBuilder().append(StringDecryptor.decryptString(new byte[]{}, 233)).append(tableName).append(StringDecryptor.decryptString(new byte[]{}, 194));
            HashMap<String, String> columns = getColumns();
            if (columns != null) {
                // Columns come out in HashMap iteration order, not the order they were put in.
                for (String key : columns.keySet()) {
                    createSQL.append(key).append(StringDecryptor.decryptString(new byte[]{}, 49)).append(columns.get(key)).append(NativeDecoder.decodeString(new byte[]{}, 213));
                }
                // Removes the separator left after the last column before the statement is closed.
                createSQL.delete(createSQL.length() - 1, createSQL.length()).append(StringDecryptor.decryptString(new byte[]{}, 57));
                db.execSQL(createSQL.toString());
            }
        } catch (Exception e) {
            n.vf(e);
        }

    }

}
