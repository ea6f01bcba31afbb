/*
 * Process-wide key/value store guarded by a read/write lock, where each value can be read once:
 * get returns an entry and then removes it. Every put restarts an 8-second timer on a background
 * HandlerThread. If no put follows within that time, ClearTask empties the whole map.
 */
package app.storage.cache

import android.os.Handler
import android.os.HandlerThread
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write

class MemoryCache private constructor() {
    private val map = HashMap<Any, Any>(16)
    private val lock = ReentrantReadWriteLock()
    private val handlerThread by lazy {
        HandlerThread(NativeDecoder.decodeString(byteArrayOf(), 59)).apply { start() }
    }
    /**
     * Reading handlerThread here forces the lazy thread to be created and started when the cache
     * is constructed.
     */
    private val handler = Handler(handlerThread.looper)

    private val clearTask = ClearTask()

    fun put(key: Any, value: Any) {
        resetClearTimer()
        lock.writeLock().withLock {
            map[key] = value
        }
    }

    fun get(key: Any): Any? {
        val value = lock.read {
            map[key]
        }
        if (value != null) {
            // Removal runs under the write lock after the read, so a later get for this key
            // returns null.
            remove(key)
        }

        return value
    }

    fun remove(key: Any) {
        lock.write {
            map.remove(key)
        }
    }

    // 每次写入后重新计时，8 秒内无新写入则清空缓存
    private fun resetClearTimer() {
        handler.removeCallbacks(clearTask)
        handler.postDelayed(clearTask, 8000)
    }

    inner class ClearTask : Runnable {
        override fun run() {
            lock.write {
                map.clear()
            }
        }
    }

    companion object {
        private var instance: MemoryCache? = null

        @JvmStatic
        fun getInstance(): MemoryCache {
            if (instance == null) {
                instance = MemoryCache()
            }

            return instance!!
        }
    }
}
