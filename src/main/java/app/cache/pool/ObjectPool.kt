/*
 * Holds items in an unbounded, thread-safe FIFO queue: release and recycle both append, and
 * acquire takes the oldest item or returns null when the queue is empty.
 */
package app.cache.pool

import app.common.text.StringDecryptor
import java.util.concurrent.ConcurrentLinkedQueue

class ObjectPool<T> {
    
    companion object {
        @JvmField
        val TAG: String = StringDecryptor.decode(byteArrayOf(), 27)
    }
    
    private val pool = ConcurrentLinkedQueue<T>()
    
    fun release(item: T) {
        pool.add(item)
    }
    
    fun recycle(item: T) {
        pool.add(item)
    }
    
    fun size(): Int = pool.size
    
    /**
     * remove and contains scan the queue, so they cost time in proportion to its size.
     */
    fun remove(item: T): Boolean = pool.remove(item)
    
    fun contains(item: T): Boolean = pool.contains(item)
    
    fun acquire(): T? {
        return pool.poll()
    }
    
    fun hasAvailable(): Boolean {
        return pool.isNotEmpty()
    }
}
