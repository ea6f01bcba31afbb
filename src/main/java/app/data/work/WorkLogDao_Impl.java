/*
 * Implements WorkLogDao over Room. saveWork runs the insertion adapter's INSERT OR REPLACE inside
 * a transaction. queryWorks and getWork each acquire a pooled statement and pass it to the private
 * query helper. That helper maps the workId, name and time columns into WorkItem objects and
 * releases the statement when done. Both reads order by workId descending.
 */
package app.data.work;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link WorkLogDao} over the WorkItem table. */
public final class WorkLogDao_Impl implements WorkLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkItem> __insertionAdapterOfWorkItem;

  public WorkLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkItem = new EntityInsertionAdapter<WorkItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a workId of 0 as NULL and any other id as given, so a row with an
        // existing id is replaced.
        return "INSERT OR REPLACE INTO `WorkItem` (`workId`,`name`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkItem value) {
        stmt.bindLong(1, value.getWorkId());
        // name and time must not be null, since bindString rejects null.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getTime());
      }
    };
  }

  @Override
  public void saveWork(final WorkItem work) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns, so a failing insert is
    // rolled back by endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkItem.insert(work);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WorkItem> queryWorks(final int offset) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WorkItem ORDER BY workId DESC LIMIT 20 OFFSET ?", 1);
    // Example: offset 40 skips the 40 newest rows and returns the next 20, which is the third
    // page.
    _statement.bindLong(1, offset);
    return query(_statement);
  }

  @Override
  public WorkItem getWork() {
    final List<WorkItem> _items = query(RoomSQLiteQuery.acquire("SELECT * FROM WorkItem ORDER BY workId DESC LIMIT 1", 0));
    // LIMIT 1 leaves at most one row, so an empty table gives null.
    return _items.isEmpty() ? null : _items.get(0);
  }

  private List<WorkItem> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<WorkItem> _result = new ArrayList<WorkItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkItem _item = new WorkItem();
        _item.setWorkId(_cursor.getInt(_cursorIndexOfWorkId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setTime(_cursor.getString(_cursorIndexOfTime));
        _result.add(_item);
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
