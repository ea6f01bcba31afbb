/*
 * Gives coroutine callers access to a single Room database that is built on first use. Each method
 * suspends, moves onto Dispatchers.IO, and forwards to the matching workDao() call.
 */
package app.data.work

import androidx.room.Room
import app.ui.base.AppContext
import com.store.database.WorkDatabase
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WorkRepository {
    /**
     * A schema change with no migration drops the stored works instead of failing.
     */
    private val databaseLazy = lazy {
        Room.databaseBuilder(AppContext.getApplication(), WorkDatabase::class.java, NativeDecoder.decode(byteArrayOf(), 86))
            .enableMultiInstanceInvalidation()
            .fallbackToDestructiveMigration()
            .build()
    }

    private fun getDatabase(): WorkDatabase = databaseLazy.value

    suspend fun loadWorks(page: Int, pageSize: Int): List<WorkItem> {
        return withContext(Dispatchers.IO) {
            // Pages start at zero, so page 2 with pageSize 20 skips 40 rows.
            val offset = page * pageSize
            WorkRepository.getDatabase().workDao().queryWorks(offset)
        }
    }

    suspend fun saveWork(work: WorkItem) {
        return withContext(Dispatchers.IO) {
            WorkRepository.getDatabase().workDao().saveWork(work)
        }
    }

    // Loads a single work item from the database
    suspend fun loadWork(): WorkItem? {
        return withContext(Dispatchers.IO) {
            WorkRepository.getDatabase().workDao().getWork()
        }
    }
}
