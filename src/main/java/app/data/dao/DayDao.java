package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import app.data.entity.DayEntity;

/** Reads the "today in history" rows of the table day. */
@Dao
public interface DayDao {
    @Query("SELECT * FROM day")
    List<DayEntity> getAllToday();
}
