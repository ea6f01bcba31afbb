/*
 * Creates and starts one HandlerThread on the first read of handlerThread. Kotlin's lazy locks by
 * default, so every read gets that same thread.
 */
package app.databinding.cache

import android.os.HandlerThread
import app.common.text.StringDecryptor

object WorkerThreads {
    private val threadLazy = lazy {
            HandlerThread(StringDecryptor.decryptString(byteArrayOf(), 184)).apply { start() }
    }

    val handlerThread: HandlerThread
        get() = threadLazy.value
}
