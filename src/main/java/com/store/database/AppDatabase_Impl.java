/*
 * Implements the Room database for AppDatabase at schema version 1. createOpenHelper wraps a
 * RoomOpenHelper delegate whose hooks create, drop, open and validate the schema, then hands it to
 * the configured SQLite open helper factory. Every SQL statement, table name and column name comes
 * at run time from NativeDecoder.decodeString or StringDecryptor.decryptString rather than from a
 * literal. onOpen stores the connection in mDatabase and starts the invalidation tracker built by
 * createInvalidationTracker, which getDao's HealthDao_Impl then runs its queries through.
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

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import app.health.data.HealthDao;
import app.health.data.HealthDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a DAO that one thread builds inside getDao is seen fully constructed by other
   * threads that read it without taking the lock.
   */
  private volatile HealthDao _articleDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(
      @NonNull final DatabaseConfiguration configuration) {
    // The delegate reports schema version 1. The two strings after it are the identity and legacy
    // hashes, which RoomOpenHelper compares with the values stored in the database file to detect
    // a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this only when the database file is first created. The three statements run
        // in the order written.
        db.execSQL(NativeDecoder.decodeString(new byte[] {}, 242));
        db.execSQL(StringDecryptor.decryptString(new byte[] {}, 221));
        db.execSQL(NativeDecoder.decodeString(new byte[] {}, 1));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs during destructive migration. Registered callbacks are notified only after the
        // statement has run.
        db.execSQL(NativeDecoder.decodeString(new byte[] {}, 33));
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection must be stored before the tracker is initialised, because the tracker and
        // later DAO queries go through mDatabase. Callbacks run last, so they see a fully opened
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room drops its FTS sync triggers before running any migration. onPostMigrate adds
        // nothing afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Describes the expected shape of the one table checked here, with four columns, no
        // foreign keys and no indices. Any difference from what TableInfo.read finds counts as a
        // mismatch.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, type, notNull, primary key position, default value and
        // origin. Only this column has position 1, so it alone is the primary key, and every
        // column is NOT NULL with no default.
        _columns.put(NativeDecoder.decodeString(new byte[] {}, 73), new TableInfo.Column(NativeDecoder.decodeString(new byte[] {}, 121), NativeDecoder.decodeString(new byte[] {}, 158), true, 1, null, 1));
        _columns.put(NativeDecoder.decodeString(new byte[] {}, 132), new TableInfo.Column(StringDecryptor.decryptString(new byte[] {}, 253), StringDecryptor.decryptString(new byte[] {}, 74), true, 0, null, 1));
        _columns.put(NativeDecoder.decodeString(new byte[] {}, 137), new TableInfo.Column(StringDecryptor.decryptString(new byte[] {}, 5), StringDecryptor.decryptString(new byte[] {}, 229), true, 0, null, 1));
        _columns.put(NativeDecoder.decodeString(new byte[] {}, 158), new TableInfo.Column(StringDecryptor.decryptString(new byte[] {}, 241), NativeDecoder.decodeString(new byte[] {}, 159), true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo(StringDecryptor.decryptString(new byte[] {}, 80), _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(db, StringDecryptor.decryptString(new byte[] {}, 206));
        // On a mismatch, the result carries false and a message built from both table
        // descriptions, which Room treats as a failed schema validation.
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, NativeDecoder.decodeString(new byte[] {}, 234) + _info + NativeDecoder.decodeString(new byte[] {}, 182) + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecryptor.decryptString(new byte[] {}, 89), NativeDecoder.decodeString(new byte[] {}, 180));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The database file name comes from the configuration, and the factory supplied there decides
    // which SQLite open helper is built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The empty maps mean there are no FTS shadow tables and no views to track, so only the named
    // table is watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecryptor.decryptString(new byte[] {}, 52));
  }

  @Override
  public void clearAllTables() {
    // Blocking work, so this rejects calls made on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringDecryptor.decryptString(new byte[] {}, 230));
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      // The failure path mirrors the success path below: end the transaction, run and close a
      // query, and run a final statement only when no outer transaction is still open. The
      // original throwable is then rethrown.
      super.endTransaction();
      _db.query(StringDecryptor.decryptString(new byte[] {}, 201)).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecryptor.decryptString(new byte[] {}, 198));
      }
      throw e;
    }
    super.endTransaction();
    _db.query(NativeDecoder.decodeString(new byte[] {}, 207)).close();
    if (!_db.inTransaction()) {
      _db.execSQL(NativeDecoder.decodeString(new byte[] {}, 244));
    }
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list and the spec set below are both empty.
    return Arrays.asList();
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks this list of converter classes, reported by the DAO implementation, against the
    // converters supplied at build time.
    _typeConvertersMap.put(HealthDao.class, HealthDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazily creates the DAO once, guarded by double-checked locking.
  @Override
  public HealthDao getDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new HealthDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }
}
