package app.debug.monitor

import androidx.lifecycle.MutableLiveData
import app.common.text.StringDecryptor
import app.core.sdk.feature.logging.logDebug
import app.core.sdk.feature.logging.logWarn
import app.core.sdk.feature.monitor.debug.MonitorLog
import app.task.model.TaskDescriptor
import app.task.model.TaskEntry
import app.debug.monitor.policy.AdPolicy
import app.work.task.TaskWorker
import com.Oo.o.Oo.NativeDecoder

class MonitorManager private constructor() {
    private var enabled: Boolean = false
    private var active: Boolean = false
    private var timeoutMillis: Long = 15000L
    private val allowedTypes = mutableListOf<String>()
    private val items = mutableListOf<TaskEntry>()
    private val messageLiveData = MutableLiveData<String>()

    fun setEnabled(value: Boolean): MonitorManager {
        enabled = value
        return this
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setActive(value: Boolean): MonitorManager {
        active = value
        return this
    }

    fun isActive(): Boolean {
        return active
    }

    fun setTimeoutMillis(value: Long): MonitorManager {
        timeoutMillis = value
        return this
    }

    fun getTimeoutMillis(): Long {
        return timeoutMillis
    }

    fun setAllowedTypes(list: List<String>): MonitorManager {
        allowedTypes.clear()
        allowedTypes.addAll(list)
        return this
    }

    fun getAllowedTypes(): List<String> {
        return allowedTypes
    }

    // Keeps the first descriptor per tracked payload from the current config.
    fun getUniqueItems(): List<TaskDescriptor>? {
        val rules = RequestConfig.getInstance().currentConfig ?: run {
            MonitorLog.logWarn(
                NativeDecoder.decodeString(byteArrayOf(), 64),
                StringDecryptor.decryptString(byteArrayOf(), 248),
            )
            return null
        }
        val uniqueMap = HashMap<String, TaskDescriptor>()
        rules.getItems().forEach { descriptor ->
            if (isTrackedName(descriptor.payload) && !uniqueMap.containsKey(
                    descriptor.payload,
                )
            ) {
                uniqueMap[descriptor.payload] = descriptor
            }
        }
        return uniqueMap.values.toList()
    }

    fun findItemByType(type: String): TaskDescriptor? {
        return getUniqueItems()?.firstOrNull { it.type == type }
    }

    fun isTrackedName(name: String): Boolean {
        return name.endsWith(StringDecryptor.decryptString(byteArrayOf(), 213))
    }

    fun removeById(id: Int): Boolean {
        MonitorLog.logDebug(
            NativeDecoder.decodeString(byteArrayOf(), 84),
            NativeDecoder.decodeString(byteArrayOf(), 126) + id,
        )
        val item = items.firstOrNull { it.id == id }
        if (item != null) {
            items.remove(item)
        }
        return true
    }

    fun addItemIfAllowed(entry: TaskEntry): Boolean {
        MonitorLog.logDebug(
            StringDecryptor.decryptString(byteArrayOf(), 168),
            NativeDecoder.decodeString(byteArrayOf(), 134) + entry,
        )
        val itemType = entry.descriptor.type
        if (itemType in allowedTypes) {
            items.add(entry)
            TaskWorker.schedule(AdPolicy::class.java)
            return true
        } else {
            MonitorLog.logDebug(
                NativeDecoder.decodeString(byteArrayOf(), 26),
                StringDecryptor.decryptString(byteArrayOf(), 20) + itemType + "]",
            )
            return false
        }
    }

    fun getItemsByType(type: String): List<TaskEntry> {
        removeCompleted()
        return items.filter { it.descriptor.type == type }
    }

    fun hasItems(): Boolean {
        return !getUniqueItems().isNullOrEmpty()
    }

    // Drops every entry whose ready flag reports true.
    private fun removeCompleted() {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.readyFlag?.apply() == true) {
                MonitorLog.logDebug(
                    StringDecryptor.decryptString(byteArrayOf(), 38),
                    NativeDecoder.decodeString(byteArrayOf(), 30) + entry.id +
                        NativeDecoder.decodeString(byteArrayOf(), 73) + entry.state,
                )
                iterator.remove()
            }
        }
    }

    fun getItems(): List<TaskEntry> {
        removeCompleted()
        return items
    }

    fun getMessageLiveData(): MutableLiveData<String> {
        return messageLiveData
    }

    // Returns the entry with the highest state among the given types (all types when none given).
    fun findMostPrioritized(vararg types: String): TaskEntry? {
        removeCompleted()
        var sortedItems: List<TaskEntry> = items
        if (types.isNotEmpty()) {
            sortedItems = sortedItems.filter { it.descriptor.type in types }
        }
        return sortedItems.maxByOrNull { it.state }
    }

    companion object {
        @JvmStatic
        fun getInstance(): MonitorManager = instanceLazy.value

        @JvmField
        val logTag: String = NativeDecoder.decodeString(byteArrayOf(), 21)

        private val instanceLazy = lazy { MonitorManager() }
    }
}
