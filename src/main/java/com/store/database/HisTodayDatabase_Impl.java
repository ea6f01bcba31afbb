/*
 * Room's generated backing for HisTodayDatabase, which opens one SQLite database at schema version
 * 1 and holds the single "day" table that DayDao reads. createOpenHelper wraps a RoomOpenHelper
 * delegate in the helper made by the configured factory, and Room calls that delegate to create,
 * drop, check and open the schema. Every SQL statement and table name comes from
 * NativeDecoder.decode at run time, so the literal SQL does not appear in this class. The DAO is
 * built lazily, once per database instance.
 */
package com.store.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.DayDao;
import app.data.dao.DayDaoImpl;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HisTodayDatabase_Impl extends HisTodayDatabase {
    /**
     * Volatile so that the unlocked read in getHisTodayDao sees a DAO that another thread has
     * fully built under the lock.
     */
    private volatile DayDao _hisTodayDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // file to choose between create, migrate or open.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(NativeDecoder.decode(new byte[]{}, 20));
                db.execSQL(NativeDecoder.decode(new byte[]{}, 230));
                db.execSQL(NativeDecoder.decode(new byte[]{}, 147));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL(NativeDecoder.decode(new byte[]{}, 43));
                // Callbacks are optional on the builder, so the list can be null and is checked
                // before each loop here and below.
                if (HisTodayDatabase_Impl.this.mCallbacks != null) {
                    int _size = HisTodayDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < _size; ++i) {
                        ((Callback)HisTodayDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (HisTodayDatabase_Impl.this.mCallbacks != null) {
                    int _size = HisTodayDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < _size; ++i) {
                        ((Callback)HisTodayDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is started and before any
                // onOpen callback, so both already see the open connection.
                HisTodayDatabase_Impl.this.mDatabase = _db;
                HisTodayDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (HisTodayDatabase_Impl.this.mCallbacks != null) {
                    int _size = HisTodayDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < _size; ++i) {
                        ((Callback)HisTodayDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Sync triggers are removed before a migration runs so that they do not fire while
                // tables are being changed.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The day table as DayEntity declares it (the schema the packaged database holds).
                HashMap _columns = new HashMap(3);
                _columns.put("date", new TableInfo.Column("date", "TEXT", false, 0, (String)null, 1));
                _columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                _columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, (String)null, 1));
                HashSet _foreignKeys = new HashSet(0);
                HashSet _indices = new HashSet(0);
                TableInfo _info = new TableInfo("day", _columns, _foreignKeys, _indices);
                TableInfo _existing = TableInfo.read(_db, "day");
                // For example, if the file's content column were declared NOT NULL, the column
                // sets would differ, validation would fail, and the message would join the
                // expected TableInfo with the one read from the file.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, NativeDecoder.decode(new byte[]{}, 123) + _info + NativeDecoder.decode(new byte[]{}, 81) + _existing);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, NativeDecoder.decode(new byte[]{}, 239), NativeDecoder.decode(new byte[]{}, 154));
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // No shadow tables and no views exist, so the tracker watches only the one decoded table
        // name.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, NativeDecoder.decode(new byte[]{}, 39));
    }

    @Override
    public void clearAllTables() {
        // Clearing runs on the caller's thread and blocks, so a call from the main thread is
        // refused.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            // If this statement throws, the catch ends the transaction without marking it
            // successful, so it rolls back, then runs the same follow-up query and statement as
            // the success path before rethrowing.
            _db.execSQL(NativeDecoder.decode(new byte[]{}, 7));
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            super.endTransaction();
            _db.query(NativeDecoder.decode(new byte[]{}, 176)).close();
            // The follow-up statement runs only when no outer transaction is still open on this
            // connection.
            if (!_db.inTransaction()) {
                _db.execSQL(NativeDecoder.decode(new byte[]{}, 189));
            }
            throw e;
        }
        // The transaction was marked successful, so ending it here commits.
        super.endTransaction();
        _db.query(NativeDecoder.decode(new byte[]{}, 174)).close();
        if (!_db.inTransaction()) {
            _db.execSQL(NativeDecoder.decode(new byte[]{}, 76));
        }

    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations exist at version 1, so the list is empty and no spec classes are
        // required.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // Room uses this to make sure that every converter DayDaoImpl reports is supplied.
        _typeConvertersMap.put(DayDao.class, DayDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public DayDao getHisTodayDao() {
        // This is double-checked locking: the fast path skips the lock once the DAO exists, and
        // the check under the lock stops two threads from each building one.
        if (this._hisTodayDao != null) {
            return this._hisTodayDao;
        } else {
            synchronized(this) {
                if (this._hisTodayDao == null) {
                    this._hisTodayDao = new DayDaoImpl(this);
                }

                return this._hisTodayDao;
            }
        }
    }
}
