/*
 * Gives lazy access to the history database, which is opened with the application object on first
 * use. It also offers a query for today's entries and a shared LiveData holding an IntPair.
 */
package app.data.repository

import androidx.lifecycle.MutableLiveData
import app.data.entity.DayEntity
import app.pair.IntPair
import app.runtime.FragmentUtils
import com.store.database.HisTodayDatabase

object HistoryRepository {
    val instance: HistoryRepository get() = this

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still open the database
     * only once.
     */
    private val databaseLazy: Lazy<HisTodayDatabase> = lazy {
        HisTodayDatabase.getInstance(FragmentUtils.getApplication())
    }
    val database: HisTodayDatabase
        get() = databaseLazy.value
    fun getTodayHistory(): List<DayEntity> {
        return database.getHisTodayDao().allToday
    }
    val formatterLiveData = MutableLiveData<IntPair>()
}
