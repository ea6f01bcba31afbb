/*
 * Room's generated DAO keeps the database handle for queries. HealthDao declares none, so the
 * handle is only stored, and no type converters are required.
 */
package app.health.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link HealthDao}. */
public final class HealthDao_Impl implements HealthDao {
  private final RoomDatabase __db;

  public HealthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
