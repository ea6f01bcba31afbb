/*
 * Abstract TaskPolicy base that leaves tag, shouldRun and getDelay to subclasses, and defaults to
 * one attempt, retry allowed and a no-op completion hook.
 */
package app.work.task

import com.Oo.o.Oo.NativeDecoder

abstract class ScheduledTask : TaskPolicy {

    companion object {
        @JvmField
        val TAG = NativeDecoder.decodeString(byteArrayOf(), 105)
    }

    abstract override val tag: String

    abstract override suspend fun shouldRun(): Boolean

    abstract override fun getDelay(attempt: Int): Long

    override fun getMaxAttempts(success: Boolean): Int = 1

    override fun shouldRetry(): Boolean = true

    override fun onComplete(success: Boolean) {}

    fun <T> List<T>.getSafely(index: Int): T {
        // Clamps the index into range: -3 reads element 0, and 7 on a five-element list reads
        // element 4.
        val safeIndex = when {
            index < 0 -> 0
            index >= this.size -> this.size - 1
            else -> index
        }
        return this[safeIndex]
    }

}
