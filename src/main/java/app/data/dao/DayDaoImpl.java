/*
 * Runs SELECT * FROM day on the given Room database and turns each row into a DayEntity from its
 * date, title and content columns, reading SQL NULL as null. The pooled statement and the cursor
 * are released in finally, even if a column lookup throws.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.entity.DayEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link DayDao} over the packaged day table. */
public final class DayDaoImpl implements DayDao {
  private final RoomDatabase __db;

  public DayDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<DayEntity> getAllToday() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM day", 0);
    // Room rejects this blocking read when it is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, and an exception is thrown if
      // the table lacks one.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // An empty table yields an empty list rather than null.
      final List<DayEntity> _result = new ArrayList<DayEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new DayEntity(
            _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate),
            _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
            _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
