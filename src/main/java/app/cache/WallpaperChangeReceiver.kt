/*
 * Runs a callback on the receiver's scope context when a SignalFlag is not set before a deadline.
 * schedule starts a coroutine on Dispatchers.Default that waits on the flag inside
 * withTimeoutOrNull, then switches back to the scope's context to run the callback. Callers keep
 * the returned flag and call set to signal completion.
 */
package app.cache

import app.common.text.StringDecryptor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class WallpaperChangeReceiver {

    private val scope: CoroutineScope

    /**
     * The default scope uses the Main dispatcher, so onTimeout runs on the main thread.
     */
    constructor() : this(CoroutineScope(Job() + Dispatchers.Main))

    constructor(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * Runs [onTimeout] in the scope's context unless the returned flag completes
     * its wait within [timeout] milliseconds.
     */
    fun schedule(timeout: Long, onTimeout: Runnable): SignalFlag {
        val flag = SignalFlag()
        scope.launch(Dispatchers.Default) {
            val finished = withTimeoutOrNull(timeout) {
                flag.await()
                StringDecryptor.decryptString(byteArrayOf(), 0xa8)
            }
            // withTimeoutOrNull yields null when the deadline passes before the block finishes.
            if (finished == null) {
                withContext(scope.coroutineContext) {
                    onTimeout.run()
                }
            }
        }
        return flag
    }

    class SignalFlag {
        private val flag = AtomicBoolean()

        fun set() {
            // After the first call, further calls change nothing.
            flag.compareAndSet(false, true)
        }

        /**
         * Polls every 50 ms until the flag is set, giving up after 1000 polls.
         */
        suspend fun await(): Boolean {
            var i = 0
            // With 1000 polls of 50 ms, the wait lasts at most about 50 seconds.
            while (i < 1000 && !flag.get()) {
                delay(50)
                i++
            }
            return true
        }
    }
}
