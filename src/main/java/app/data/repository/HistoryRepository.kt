package app.data.repository

import androidx.lifecycle.MutableLiveData
import app.data.entity.DayEntity
import app.pair.IntPair
import app.runtime.FragmentUtils
import com.store.database.HisTodayDatabase

object HistoryRepository {
    private val databaseLazy: Lazy<HisTodayDatabase> = lazy {
        HisTodayDatabase.getInstanceLazy(FragmentUtils.getApplication())
    }
    val database: HisTodayDatabase
        get() = databaseLazy.value
    fun getTodayHistory(): List<DayEntity> {
        return database.getHisTodayDao().allToday
    }
    val formatterLiveData = MutableLiveData<IntPair>()
}
