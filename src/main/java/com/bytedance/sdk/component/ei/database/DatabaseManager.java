/*
 * Gives the process one shared DatabaseManager that keeps the application context and a single
 * SqlExecutor, which runs every SQL operation. Each executor call fetches a database afresh from
 * the RequestConfig's provider through openDatabase, then inserts, updates, deletes, queries or
 * executes raw SQL on it. When the database cannot be obtained, or a failure is swallowed, the
 * result falls back to a neutral value: -1, 0, null, an EmptyCursor, or nothing. The batch insert
 * is the only method that opens its own transaction and is synchronized on the executor.
 */
package com.bytedance.sdk.component.ei.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.stats.impl.log.EventLogger;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class DatabaseManager {

    /**
     * Volatile so the double-checked read in getInstance never sees a half-built manager; it keeps
     * only the application context, not the caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DatabaseManager instance = null;
    private Context appContext;
    private SqlExecutor executor;

    /**
     * Cursor with zero rows and no columns that query returns when it fails outside a transaction;
     * every getter yields null, 0 or 0.0, and isNull is true for any index.
     */
    public class EmptyCursor extends AbstractCursor {
        private EmptyCursor() {
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public String[] getColumnNames() {
            return new String[0];
        }

        @Override
        public String getString(int i) {
            return null;
        }

        @Override
        public short getShort(int i) {
            return 0;
        }

        @Override
        public int getInt(int i) {
            return 0;
        }

        @Override
        public long getLong(int i) {
            return 0;
        }

        @Override
        public float getFloat(int i) {
            return 0.0f;
        }

        @Override
        public double getDouble(int i) {
            return 0.0d;
        }

        @Override
        public boolean isNull(int i) {
            return true;
        }
    }

    /**
     * If context is null, getApplicationContext throws, the Throwable is swallowed and executor
     * stays null, so getExecutor returns null for as long as this singleton lives.
     */
    private DatabaseManager(Context context) {
        this.appContext = null;
        this.executor = null;
        try {
            this.appContext = context.getApplicationContext();
            if (this.executor == null) {
                this.executor = new SqlExecutor();
            }
        } catch (Throwable ignored) {
        }
    }

    private Context getContext() {
        return this.appContext;
    }

    /**
     * Only the first call's context is used; later calls get the same instance whatever context
     * they pass.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public SqlExecutor getExecutor() {
        return this.executor;
    }

    // Errors are swallowed unless the database is inside a transaction, in which case they are rethrown.
    public class SqlExecutor {
        /**
         * Writes each usable item as one row in a single transaction; synchronizing on the
         * executor keeps two batch inserts from interleaving.
         */
        public void insert(RequestConfig requestConfig, String table, String nullColumnHack, List<CacheItem> list) {
            synchronized (this) {
                SQLiteDatabase database = null;
                try {
                    database = openDatabase(requestConfig);
                    if (database == null) {
                        return;
                    }
                    // A failure partway through leaves this transaction open when the catch runs,
                    // so isInTransaction sees true and the exception is rethrown; finally then
                    // ends the transaction without setTransactionSuccessful, which rolls back
                    // every row of the batch.
                    database.beginTransaction();
                    // One ContentValues is reused for all rows; the clear below keeps a skipped
                    // item's id from carrying over into the next row.
                    ContentValues contentValues = new ContentValues();
                    for (int i = 0; i < list.size(); i++) {
                        CacheItem cacheItem = list.get(i);
                        if (cacheItem != null) {
                            JSONObject json = cacheItem.toJson();
                            if (json != null) {
                                contentValues.put(StringDecryptor.decrypt(new byte[]{}, 74), cacheItem.getId());
                                String encoded = requestConfig.getEncoder().encode(json.toString());
                                // Items whose encoded payload is empty are skipped.
                                if (!TextUtils.isEmpty(encoded)) {
                                    contentValues.put(StringDecryptor.decrypt(new byte[]{}, 114), encoded);
                                    contentValues.put(StringDecryptor.decrypt(new byte[]{}, 93), Long.valueOf(System.currentTimeMillis()));
                                    contentValues.put(StringDecryptor.decrypt(new byte[]{}, 227), 0);
                                    contentValues.put(NativeDecoder.decode(new byte[]{}, 133), 1);
                                    database.insert(table, nullColumnHack, contentValues);
                                }
                                contentValues.clear();
                            }
                        }
                    }
                    database.setTransactionSuccessful();
                    // The logged count is list.size(), which includes null items, null JSON and
                    // empty payloads; a list of 3 with one null item inserts at most 2 rows yet
                    // logs 3.
                    EventLogger.logInfo(NativeDecoder.decode(new byte[]{}, 182), table + StringDecryptor.decrypt(new byte[]{}, 68) + list.size(), requestConfig);
                } catch (Exception e) {
                    EventLogger.logInfo(NativeDecoder.decode(new byte[]{}, 121), table + StringDecryptor.decrypt(new byte[]{}, 136) + list.size(), requestConfig);
                    Logger2.logThrowable(e);
                    if (isInTransaction(requestConfig)) {
                        throw e;
                    }
                } finally {
                    // Pairs with beginTransaction above; nothing is ended when openDatabase
                    // returned null.
                    if (database != null) {
                        database.endTransaction();
                    }
                }
            }
        }

        /**
         * Returns the new row id, or -1 when no database is available or a failure is swallowed.
         */
        public long insert(RequestConfig requestConfig, String table, String nullColumnHack, ContentValues contentValues) {
            long rowId = -1;
            try {
                SQLiteDatabase database = openDatabase(requestConfig);
                if (database != null) {
                    rowId = database.insert(table, nullColumnHack, contentValues);
                }
                return rowId;
            } catch (Exception e) {
                Logger2.logThrowable(e);
                if (isInTransaction(requestConfig)) {
                    throw e;
                }
                return rowId;
            }
        }

        /**
         * Returns the number of rows changed; 0 means either no match, no database, or a swallowed
         * failure.
         */
        public int update(RequestConfig requestConfig, String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
            int count = 0;
            try {
                SQLiteDatabase database = openDatabase(requestConfig);
                if (database != null) {
                    return database.update(table, contentValues, whereClause, whereArgs);
                }
                return count;
            } catch (Exception e) {
                Logger2.logThrowable(e);
                if (isInTransaction(requestConfig)) {
                    throw e;
                }
                return count;
            }
        }

        /**
         * Unlike the other methods, failures here are not logged, and anything thrown outside a
         * transaction is silently dropped.
         */
        public void execSql(RequestConfig requestConfig, String sql) throws SQLException {
            try {
                SQLiteDatabase database = openDatabase(requestConfig);
                if (database != null) {
                    database.execSQL(sql);
                }
            } catch (Throwable throwable) {
                if (isInTransaction(requestConfig)) {
                    throw throwable;
                }
            }
        }

        /**
         * Returns the number of rows removed, or 0 when no database is available or a failure is
         * swallowed.
         */
        public int delete(RequestConfig requestConfig, String table, String whereClause, String[] whereArgs) {
            int count = 0;
            try {
                SQLiteDatabase database = openDatabase(requestConfig);
                if (database != null) {
                    return database.delete(table, whereClause, whereArgs);
                }
                return count;
            } catch (Exception e) {
                Logger2.logThrowable(e);
                if (isInTransaction(requestConfig)) {
                    throw e;
                }
                return count;
            }
        }

        /**
         * Returns null, not an empty cursor, when no database is available; the EmptyCursor
         * appears only on the exception path.
         */
        public Cursor query(RequestConfig requestConfig, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            Cursor cursor = null;
            try {
                SQLiteDatabase database = openDatabase(requestConfig);
                if (database != null) {
                    cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
                }
                return cursor;
            } catch (Throwable throwable) {
                Logger2.logThrowable(throwable);
                EmptyCursor emptyCursor = new EmptyCursor();
                if (isInTransaction(requestConfig)) {
                    throw throwable;
                }
                return emptyCursor;
            }
        }

        /**
         * Calls openDatabase again, so the provider is asked a second time; a database that cannot
         * be obtained counts as not being in a transaction.
         */
        private boolean isInTransaction(RequestConfig requestConfig) {
            SQLiteDatabase database = openDatabase(requestConfig);
            return database != null && database.inTransaction();
        }

        /**
         * Returns the provider's database only when it is non-null and open, disabling locking on
         * it each time it is handed out.
         */
        private SQLiteDatabase openDatabase(RequestConfig requestConfig) {
            SQLiteDatabase database = null;
            try {
                database = requestConfig.getDatabaseProvider().getDatabase(requestConfig.getContext());
                if (database != null && database.isOpen()) {
                    database.setLockingEnabled(false);
                    return database;
                }
            } catch (Throwable throwable) {
                Logger2.logThrowable(throwable);
                if (database != null && database.inTransaction()) {
                    throw throwable;
                }
            }
            return null;
        }
    }
}
