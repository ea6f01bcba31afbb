/*
 * Wraps one writable SQLite database, shared through a lazily created singleton, that stores
 * AdCacheConfig and CacheRecord rows keyed by position id. Writes go through insertRecords, which
 * replaces conflicting rows inside one transaction, while reads run raw queries and let each
 * model's fromCursor turn rows into objects. loadAndTrim both reads and deletes: it returns the
 * unexpired records among the first maxSize rows and removes every row past that limit. Errors are
 * logged and swallowed, so callers get null or no effect instead of an exception.
 */
package com.kwad.components.core.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.service.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.text.StringDecryptor;

public class CacheDatabase {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; stays
     * null if opening the database failed.
     */
    private static volatile CacheDatabase instance;

    private final SQLiteDatabase database;

    private CacheDatabase(Context context) {
        // Opens or creates the database file, running DbHelper.onCreate on first use; it can throw
        // SQLiteException, which getInstance catches.
        this.database = new DbHelper(context).getWritableDatabase();
    }

    /**
     * All rows share one transaction, and each insert catches its own exception, so a single bad
     * row is skipped without stopping the rest. setTransactionSuccessful is reached only if the
     * loop completes; endTransaction in finally then commits, otherwise it rolls the whole batch
     * back.
     */
    private <T extends Cacheable> void insertRecords(List<T> list, String tableName) {
        try {
            database.beginTransaction();
            for (T cacheable : list) {
                ContentValues contentValues = cacheable.toContentValues();
                try {
                    // CONFLICT_REPLACE overwrites an existing row with the same key instead of
                    // failing; on an error Android returns -1 as the row id, which is only logged.
                    long rowId = database.insertWithOnConflict(tableName, null, contentValues,
                            SQLiteDatabase.CONFLICT_REPLACE);
                    LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 54), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 185)).append(tableName).append(StringDecryptor.decryptString(new byte[]{}, 41)).append(rowId).toString());
                } catch (Exception e1) {
                    LogCenter.printStackTrace(e1);
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e2) {
            LogCenter.printStackTrace(e2);
        } finally {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e3) {
                    LogCenter.printStackTrace(e3);
                }
            }
        }
    }

    @Nullable
    public static CacheDatabase getInstance() {
        // Returns null when construction threw; because instance is left null, the next call tries
        // to open the database again, so callers must check for null.
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    CacheDatabase cacheDatabase = null;
                    try {
                        cacheDatabase = new CacheDatabase(ServiceProvider.getAppContext());
                    } catch (SQLiteException e) {
                        LogCenter.printStackTraceOnly(e);
                    }
                    instance = cacheDatabase;
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public final AdCacheConfig findEntry(String posId) {
        Cursor cursor = null;
        try {
            // Only the first matching row is used; an empty result, a failed query or a null list
            // all give null.
            cursor = database.rawQuery(NativeDecoder.decodeString(new byte[]{}, 32), new String[]{posId});
            List<AdCacheConfig> adCacheConfigs = AdCacheConfig.fromCursor(cursor);
            if (adCacheConfigs != null && adCacheConfigs.size() > 0) {
                return adCacheConfigs.get(0);
            }
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return null;
    }

    @Nullable
    @WorkerThread
    public final List<CacheRecord> loadAndTrim(String posId, long stampSec, int maxSize) {
        Cursor cursor = null;
        try {
            // Records come back in the query's order, and that order decides which ones survive
            // the trim.
            cursor = database.rawQuery(NativeDecoder.decodeString(new byte[]{}, 24), new String[]{posId});
            List<CacheRecord> recordList = CacheRecord.fromCursor(cursor);
            if (recordList == null) {
                return null;
            }
            StringBuilder deleteClause = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 96)).append(posId).append(StringDecryptor.decryptString(new byte[]{}, 173));
            // Counts records seen so far, 1-based; positions above maxSize are the ones to delete.
            int position = 0;
            List<CacheRecord> availableList = new ArrayList<>();
            for (CacheRecord record : recordList) {
                position++;
                if (position > maxSize) {
                    // Example with maxSize 2 and four records: records 3 and 4 get their ad ids
                    // appended, record 3 followed by the separator piece and record 4, the last in
                    // the list, by the closing piece.
                    deleteClause.append(StringDecryptor.decryptString(new byte[]{}, 174)).append(record.getAdId());
                    if (position == recordList.size()) {
                        deleteClause.append(StringDecryptor.decryptString(new byte[]{}, 211));
                    } else {
                        deleteClause.append(StringDecryptor.decryptString(new byte[]{}, 71));
                    }
                } else if (record.getExpireTime() >= stampSec) {
                    availableList.add(record);
                }
            }
            // Deletes only when the list was longer than maxSize, so an empty or short list leaves
            // the table untouched.
            if (position > maxSize) {
                String deleteClauseStr = deleteClause.toString();
                database.delete(NativeDecoder.decodeString(new byte[]{}, 140), deleteClauseStr, new String[0]);
            }
            return availableList;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return null;
    }

    @WorkerThread
    public final void saveAll(List<CacheRecord> recordList) {
        insertRecords(recordList, StringDecryptor.decryptString(new byte[]{}, 90));
    }

    @WorkerThread
    public final void deleteExpired() {
        try {
            // Whole seconds, the same unit loadAndTrim compares expire times against through
            // stampSec.
            long currentTime = System.currentTimeMillis() / 1000;
            database.delete(NativeDecoder.decodeString(new byte[]{}, 60), StringDecryptor.decryptString(new byte[]{}, 144), new String[]{String.valueOf(currentTime)});
        } catch (Exception e) {
            LogCenter.printStackTrace(e);
        }
    }

    @WorkerThread
    public final void deleteOlderThan(long currentTime) {
        try {
            // The given time goes in unchanged as the only argument; the count of removed rows is
            // written to the debug log.
            int count = database.delete(NativeDecoder.decodeString(new byte[]{}, 6), NativeDecoder.decodeString(new byte[]{}, 214), new String[]{String.valueOf(currentTime)});
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 125), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 53)).append(count).toString());
        } catch (Exception e) {
            LogCenter.printStackTrace(e);
        }
    }

    /**
     * 插入一条缓存配置
     */
    public final void save(AdCacheConfig config) {
        // Wraps the one config in a list so it takes the same replace-on-conflict transactional
        // path as saveAll.
        insertRecords(Collections.singletonList(config), NativeDecoder.decodeString(new byte[]{}, 144));
    }

    public static final class DbHelper extends SQLiteOpenHelper {
        private static int version = 1;
        private String createTableSql = NativeDecoder.decodeString(new byte[]{}, 130);
        private String createIndexSql = StringDecryptor.decryptString(new byte[]{}, 240);

        public DbHelper(@Nullable Context context) {
            super(context, NativeDecoder.decodeString(new byte[]{}, 63), null, version);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // The table must exist before the index statement that refers to it, so this order is
            // required.
            db.execSQL(createTableSql);
            db.execSQL(createIndexSql);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
