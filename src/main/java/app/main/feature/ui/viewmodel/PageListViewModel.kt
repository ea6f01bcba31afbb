package app.main.feature.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.text.StringDecryptor
import app.data.entity.DayEntity
import app.logging.Logger2.logVerboseLegacy
import app.ui.util.stripMatches
import app.core.viewmodel.BaseViewModel
import app.pair.IntPair
import app.pair.NamePair
import app.data.repository.HistoryRepository
import app.runtime.Logger2
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PageListViewModel : BaseViewModel() {

    private val sourceItems = arrayListOf<DayEntity>()
    val items = arrayListOf<NamePair>()
    val itemsLiveData = MutableLiveData<List<NamePair>>()

    // Loads the source items once, off the main thread
    private suspend fun fetchSourceItems() {
        Logger2.instance.logDebug(NativeDecoder.decode(byteArrayOf(), 49))
        withContext(Dispatchers.Default) {
            if (sourceItems.isEmpty()) {
                try {
                    val todayItems = HistoryRepository.instance.getTodayHistory()
                    sourceItems.addAll(todayItems)
                } catch (e: Exception) {
                    Logger2.instance.logDebug(NativeDecoder.decode(byteArrayOf(), 124) + e)
                }
            }
        }
    }

    fun selectDefaultEntry(dayInfo: IntPair) {
        viewModelScope.launch(Dispatchers.Main) {
            fetchSourceItems()
            val dateKey = dayInfo.x.toString() + ""
            val titleKey = dayInfo.y.toString() + ""
            sourceItems.firstOrNull { dayEntity: DayEntity -> dayEntity.date == dateKey && dayEntity.title == titleKey }
                ?.let { parseEntries(it) }
        }
    }

    // Splits the item's content into entries, each keyed by its prefix plus the item's date and title
    private fun parseEntries(item: DayEntity) {
        try {
            item.content?.let { content ->
                val sanitized = content.stripMatches()
                items.clear()
                sanitized.split(Regex(StringDecryptor.decrypt(byteArrayOf(), 67))).forEach { line ->
                    val tabIndex = line.indexOf(NativeDecoder.decode(byteArrayOf(), 5))
                    if (line.isNotEmpty()) {
                        val namePrefix = line.substring(0, tabIndex).let { prefix ->
                            if (prefix.endsWith(NativeDecoder.decode(byteArrayOf(), 50))) prefix else prefix + ""
                        }
                        items.add(NamePair((namePrefix + item.date) + item.title, line))
                    }
                }
                itemsLiveData.value = items
            }
        } catch (e: Exception) {
            logVerboseLegacy(NativeDecoder.decode(byteArrayOf(), 99), NativeDecoder.decode(byteArrayOf(), 56) + e)
        }
    }

}
