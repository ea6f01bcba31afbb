/*
 * Static entry points that check their arguments, reach the shared executor through
 * DatabaseManager.getInstance, and catch every Throwable. As a result, exceptions the executor
 * rethrows during a transaction, or a null executor, never reach callers; they see 0, null, a
 * status string, or nothing.
 */
package com.bytedance.sdk.component.ei.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import java.util.List;

import app.common.text.StringDecryptor;

public class DatabaseOps {

    public static int delete(Context context, String table, String whereClause, String[] whereArgs,
            RequestConfig requestConfig) {
        int count = 0;
        // An empty or null table name returns 0 without touching the database.
        if (TextUtils.isEmpty(table)) {
            return 0;
        }
        try {
            return DatabaseManager.getInstance(context).getExecutor().delete(requestConfig,
                    table, whereClause, whereArgs);
        } catch (Throwable ignored) {
            return count;
        }
    }

    public static void insert(Context context, String table, ContentValues contentValues,
            RequestConfig requestConfig) {
        // Null values or an empty table name skip the insert entirely.
        if (contentValues != null && !TextUtils.isEmpty(table)) {
            try {
                DatabaseManager.getInstance(context).getExecutor().insert(requestConfig, table,
                        null, contentValues);
            } catch (Throwable ignored) {
            }
        }
    }

    // groupBy and having are accepted but not passed on to the query.
    public static Cursor query(Context context, String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having, String orderBy, RequestConfig requestConfig) {
        Cursor cursor = null;
        // An empty table name gives null, which is also what an unavailable database gives.
        if (TextUtils.isEmpty(table)) {
            return null;
        }
        try {
            return DatabaseManager.getInstance(context).getExecutor().query(requestConfig, table,
                    columns, selection, selectionArgs, null, null, orderBy);
        } catch (Throwable ignored) {
            return cursor;
        }
    }

    public static int update(Context context, String table, ContentValues contentValues, String whereClause,
            String[] whereArgs, RequestConfig requestConfig) {
        int count = 0;
        // Null values or an empty table name return 0 without any database work.
        if (contentValues == null || TextUtils.isEmpty(table)) {
            return 0;
        }
        try {
            return DatabaseManager.getInstance(context).getExecutor().update(requestConfig,
                    table, contentValues, whereClause, whereArgs);
        } catch (Throwable ignored) {
            return count;
        }
    }

    /**
     * Returns one fixed string for empty SQL, another on success, and a third prefixed to the
     * exception message on failure; since execSql throws only inside a transaction, most failures
     * still return the success string.
     */
    public static String execute(Context context, String sql, RequestConfig requestConfig) {
        if (TextUtils.isEmpty(sql)) {
            return NativeDecoder.decode(new byte[] {}, 217);
        }
        try {
            DatabaseManager.getInstance(context).getExecutor()
                    .execSql(requestConfig,
                            Uri.decode(sql));
            return StringDecryptor.decrypt(new byte[] {}, 95);
        } catch (Throwable throwable) {
            return NativeDecoder.decode(new byte[] {}, 29) + throwable.getMessage();
        }
    }

    public static void insert(Context context, String table, List<CacheItem> list,
            RequestConfig requestConfig) {
        // A null list or empty table name does nothing; otherwise the whole list goes through the
        // executor's single-transaction batch insert.
        if (list != null && !TextUtils.isEmpty(table)) {
            try {
                DatabaseManager.getInstance(context).getExecutor().insert(requestConfig, table,
                        null, list);
            } catch (Throwable ignored) {
            }
        }
    }
}
