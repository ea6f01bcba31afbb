/*
 * Room access to the WorkItem table: newest-first pages of 20 by workId, an insert that replaces
 * on key conflict, and the newest row, or null if there is none.
 */
package app.data.work

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WorkLogDao {
    @Query("SELECT * FROM WorkItem ORDER BY workId DESC LIMIT 20 OFFSET :offset")
    fun queryWorks(offset: Int): List<WorkItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveWork(work: WorkItem)

    @Query("SELECT * FROM WorkItem ORDER BY workId DESC LIMIT 1")
    fun getWork(): WorkItem?
}
