/*
 * Reads and writes KvEntity rows in the kvlite table through Room. The constructor builds three
 * statement adapters once: insert-or-replace, delete by key, and update by key. bindAll fills the
 * six shared columns for both insert and update. Each write opens a transaction, marks it
 * successful only after the statement has run, and ends it in finally, so a throw rolls it back.
 * upsert and upsertAll run KvDao's own logic inside one transaction. findByKey and count read
 * through cursors that they close and release in finally.
 */
package app.cache.kv;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link KvDao} over the kvlite table. */
public final class KvDao_Impl extends KvDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KvEntity> __insertionAdapterOfKvEntity;

  private final EntityDeletionOrUpdateAdapter<KvEntity> __deletionAdapterOfKvEntity;

  private final EntityDeletionOrUpdateAdapter<KvEntity> __updateAdapterOfKvEntity;

  public KvDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKvEntity = new EntityInsertionAdapter<KvEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key already exists overwrite that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `kvlite` (`keys`,`text1`,`int1`,`int2`,`created_at`,`update_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KvEntity value) {
        bindAll(stmt, value);
      }
    };
    this.__deletionAdapterOfKvEntity = new EntityDeletionOrUpdateAdapter<KvEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `kvlite` WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KvEntity value) {
        // Only the key is bound, because place 1 is the one ? in this DELETE.
        stmt.bindString(1, value.getKey());
      }
    };
    this.__updateAdapterOfKvEntity = new EntityDeletionOrUpdateAdapter<KvEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw.
        return "UPDATE OR ABORT `kvlite` SET `keys` = ?,`text1` = ?,`int1` = ?,`int2` = ?,`created_at` = ?,`update_at` = ? WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KvEntity value) {
        bindAll(stmt, value);
        // Place 7 is the WHERE key. Because place 1 sets keys to the same value, the row keeps its
        // key.
        stmt.bindString(7, value.getKey());
      }
    };
  }

  /**
   * Fills places 1 to 6 in the column order shared by the INSERT and the UPDATE's SET list. Of
   * these, only text1 is checked for null and bound as NULL.
   */
  private static void bindAll(SupportSQLiteStatement stmt, KvEntity value) {
    stmt.bindString(1, value.getKey());
    if (value.getText1() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getText1());
    }
    stmt.bindLong(3, value.getInt1());
    stmt.bindLong(4, value.getInt2());
    stmt.bindLong(5, value.getCreatedAt());
    stmt.bindLong(6, value.getUpdatedAt());
  }

  @Override
  public void insert(final KvEntity entity) {
    // Throws when called inside a suspending Room transaction, which this blocking write cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKvEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<KvEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list runs in one transaction, so a throw on any entity leaves it unsuccessful
      // and none of the list is kept.
      __insertionAdapterOfKvEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final KvEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed, and that number is 0 when no row has
      // the key.
      final int _total = __deletionAdapterOfKvEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final KvEntity entity) {
    // Goes through the batch path and drops its row count.
    updateAll(Collections.singletonList(entity));
  }

  @Override
  public int updateAll(final List<KvEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each UPDATE changed. An entity whose key is absent adds 0
      // and is not inserted.
      final int _total = __updateAdapterOfKvEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KvEntity upsert(final KvEntity entity) {
    // The transaction wraps KvDao's own upsert, so all the reads and writes it makes commit or
    // roll back together.
    __db.beginTransaction();
    try {
      final KvEntity _result = super.upsert(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KvEntity> upsertAll(final List<KvEntity> entities) {
    __db.beginTransaction();
    try {
      final List<KvEntity> _result = super.upsertAll(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KvEntity findByKey(final String key) {
    // LIMIT 1 returns at most one row, and the second argument is the number of ? places.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM kvlite WHERE keys = ? LIMIT 1", 1);
    _statement.bindString(1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result returns null instead of throwing.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Column indexes are looked up by name, so they don't depend on the column order of SELECT
      // *. A missing column throws.
      final int _text1 = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
      return new KvEntity(
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "keys")),
          _cursor.isNull(_text1) ? null : _cursor.getString(_text1),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "int1")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "int2")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "created_at")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "update_at")));
    } finally {
      // Closing the cursor and releasing the pooled statement in finally runs even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM kvlite", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row, and the 0 covers a cursor that has none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}
