/*
 * Room's generated database class for version 1 of the schema. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite open-helper factory. The delegate creates the
 * WorkItem table, records the schema's identity hash, checks the on-disk table against the
 * expected columns and forwards create, open and destructive-migration events to the registered
 * callbacks. onOpen keeps the opened database and starts the invalidation tracker on it. The DAO
 * is built lazily, once per database instance. clearAllTables empties the table inside a
 * transaction and then compacts the file.
 */
package com.store.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.work.WorkLogDao;
import app.data.work.WorkLogDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of {@link WorkDatabase}: the WorkItem table of the work log. */
public final class WorkDatabase_Impl extends WorkDatabase {
  /**
   * Volatile so that the unlocked first check in workDao sees a fully constructed DAO published by
   * another thread.
   */
  private volatile WorkLogDao _workDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version. The two hash arguments must equal the hash written into
    // room_master_table, because Room compares them on open and refuses a database whose stored
    // hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite never hand out a workId again after its row is deleted. name
        // and time are both required text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkItem` (`workId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `time` TEXT NOT NULL)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // INSERT OR REPLACE keeps a single row with this identity hash, which is the value checked
        // against the constructor arguments on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eef331db683defd71d756b102c6879e2')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration. The table is dropped first, and only then are callbacks
        // told, so they see the emptied database.
        db.execSQL("DROP TABLE IF EXISTS `WorkItem`");
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored before the invalidation tracker is initialised and before
        // callbacks run, so anything they trigger already has an open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, SQL type, not-null, position in the primary key (1 for workId, 0
        // for columns outside the key), and no default value.
        _columns.put("workId", new TableInfo.Column("workId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("WorkItem", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // The expected table is compared with what SQLite reports for WorkItem. For example, a
        // file whose time column allowed NULL would fail here, and both descriptions would go into
        // the message.
        final TableInfo _existing = TableInfo.read(db, "WorkItem");
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkItem(app.data.work.WorkItem).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eef331db683defd71d756b102c6879e2", "eef331db683defd71d756b102c6879e2");
    // The callback carries all the schema logic above. The factory from the Room configuration
    // decides which SQLite helper actually opens the named file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or view-to-table mappings, so WorkItem is the only table observed
    // for changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "WorkItem");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WorkItem`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed even if the DELETE
      // throws. The checkpoint then writes WAL content into the main file. VACUUM cannot run
      // inside a transaction, so it is skipped when a caller's outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so no specs are required either.
    return Arrays.asList();
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WorkLogDao.class, WorkLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WorkLogDao workDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second null
    // check inside the lock stops two racing threads from each building one.
    if (_workDao != null) {
      return _workDao;
    }
    synchronized (this) {
      if (_workDao == null) {
        _workDao = new WorkLogDao_Impl(this);
      }
      return _workDao;
    }
  }
}
