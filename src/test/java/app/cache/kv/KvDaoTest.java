package app.cache.kv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import com.store.database.KvDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** I7: the Room key-value table; an upsert keeps the first creation time and replaces the values. */
@RunWith(RobolectricTestRunner.class)
public class KvDaoTest {
    @Test
    public void upsertKeepsCreationTimeAndReplacesValues() {
        KvDatabase database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), KvDatabase.class)
                .allowMainThreadQueries().build();
        KvDao dao = database.kvDao();
        dao.upsert(new KvEntity("city", "a", 1, 2L, 100L, 100L));
        dao.upsert(new KvEntity("city", "b", 0, 7L, 0L, 0L));

        KvEntity stored = dao.findByKey("city");
        assertEquals("b", stored.getText1());
        assertEquals(7L, stored.getInt2());
        assertEquals(100L, stored.getCreatedAt());
        assertEquals(1, dao.count());
        assertEquals(1, dao.delete(stored));
        assertNull(dao.findByKey("city"));
        database.close();
    }
}
