package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.entity.DayEntity;

/** "Today in history" rows come from the day table of the packaged database (copied from res/raw, then checked). */
@RunWith(RobolectricTestRunner.class)
public class HistoryRepositoryTest {

    @Test
    public void readsTheRowsOfThePackagedDayTable() {
        HistoryRepository repository = HistoryRepository.INSTANCE;
        assertTrue(repository.getTodayHistory().isEmpty());

        SupportSQLiteDatabase db = repository.getDatabase().getOpenHelper().getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("date", "12");
        row.put("title", "18");
        row.put("content", "1878 first entry");
        db.insert("day", SQLiteDatabase.CONFLICT_NONE, row);

        List<DayEntity> rows = repository.getTodayHistory();
        assertEquals(1, rows.size());
        assertEquals("12", rows.get(0).getDate());
        assertEquals("18", rows.get(0).getTitle());
        assertEquals("1878 first entry", rows.get(0).getContent());
    }
}
