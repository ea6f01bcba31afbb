/*
 * Bridges LiveData to coroutines: the caller suspends on the main thread, where observeForever
 * must be called, until the first non-null value arrives.
 */
package app.remote.data.net.impl.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** Suspends until the LiveData holds a value, and returns it. */
suspend fun <T> LiveData<T>.awaitLiveData(): T = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine { continuation ->
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                // Null values are skipped, so a LiveData that holds null keeps the caller waiting.
                if (value != null) {
                    removeObserver(this)
                    continuation.resume(value)
                }
            }
        }
        observeForever(observer)
        // Cancellation may arrive on another thread, while removeObserver needs the main thread,
        // so the removal is launched there.
        continuation.invokeOnCancellation { MainScope().launch { removeObserver(observer) } }
    }
}
