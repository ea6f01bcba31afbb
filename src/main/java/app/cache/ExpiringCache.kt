/*
 * Holds shared key/value pairs in a map guarded by a read-write lock, with one instance handed out
 * by getInstance. Each put reposts a ClearTask on a worker thread's handler, so the whole map
 * empties once the timeout passes without a put; a successful get also removes its entry.
 */
package app.cache

import android.os.Handler
import app.databinding.cache.WorkerThreads
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * A shared key/value store whose entries are all cleared once [CACHE_TIMEOUT_MS] passes without a
 * new [put]. Reading an entry also removes it.
 */
class ExpiringCache {
    private val cache = HashMap<Any, Any>(16)
    private val lock = ReentrantReadWriteLock()
    private val handler: Handler
    private val clearTask: ClearTask
    private fun scheduleExpiry() {
        // Cancelling the pending task first restarts the countdown: puts at 0 and 5000 ms clear
        // the map at 13000 ms.
        handler.removeCallbacks(clearTask)
        handler.postDelayed(clearTask, CACHE_TIMEOUT_MS)
    }

    fun put(key: Any, value: Any) {
        scheduleExpiry()
        lock.writeLock().lock()
        try {
            cache[key] = value
        } finally {
            lock.writeLock().unlock()
        }
    }

    fun get(key: Any): Any? {
        var value: Any? = null
        lock.readLock().lock()
        try {
            value = cache[key]
        } finally {
            lock.readLock().unlock()
        }
        // Values are non-null, so null means the key is absent; removal takes the write lock
        // separately after the read lock is released.
        if (value != null) {
            remove(key)
        }
        return value
    }

    fun remove(key: Any) {
        lock.writeLock().lock()
        try {
            cache.remove(key)
        } finally {
            lock.writeLock().unlock()
        }
    }

    inner class ClearTask : Runnable {
        override fun run() {
            lock.writeLock().lock()
            try {
                cache.clear()
            } finally {
                lock.writeLock().unlock()
            }
        }
    }

    private constructor() {
        val thread = WorkerThreads.handlerThread
        handler = Handler(thread.looper)
        // ClearTask is inner, so it clears this instance's map on the handler's looper thread.
        clearTask = ClearTask()
    }

    companion object {
        const val CACHE_TIMEOUT_MS = 8000L

        private var instance: ExpiringCache? = null

        /**
         * Get the current instance of the cache, or creates a new one.
         * @return The singleton instance
         */
        @JvmStatic
        fun getInstance(): ExpiringCache {
            if (instance == null) {
                instance = ExpiringCache()
            }
            return instance!!
        }

        @JvmStatic
        fun getInstanceLazy(): ExpiringCache = getInstance()
    }
}
