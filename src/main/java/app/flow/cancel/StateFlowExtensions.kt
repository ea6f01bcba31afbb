/*
 * Watches or sets a MutableStateFlow from background coroutines, by default on
 * Dispatchers.Default. The two watchers run until a predicate returns true, and emitValue sets the
 * value asynchronously through launchInContext.
 */
package app.flow.cancel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Cancels the collecting coroutine (not the given scope) once the predicate returns true.
fun <T> MutableStateFlow<T>.cancelScopeWhen(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    predicate: (T) -> Boolean?
) {
    // Collecting a StateFlow never completes by itself, so this coroutine lives until the
    // predicate matches or the scope is cancelled.
    scope.launch {
        this@cancelScopeWhen.collect {
            // A null result counts as false.
            if (predicate(it) == true) {
                cancel()
            }
        }
    }
}

/**
 * Returns before the value is set, so an immediate read may still see the old value.
 */
fun <T> MutableStateFlow<T>.emitValue(value: T) {
    launchInContext {
        this@emitValue.emit(value)
    }
}

// Launches in a fresh scope built from the given context.
fun launchInContext(
    context: CoroutineContext = Dispatchers.Default,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = CoroutineScope(context).launch(context, start, block)

fun <T> MutableStateFlow<T>.cancelScopeWhenLatest(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    predicate: (T) -> Boolean?
) {
    scope.launch {
        // collectLatest cancels any unfinished handling of a value when a newer one arrives.
        this@cancelScopeWhenLatest.collectLatest {
            if (predicate(it) == true) {
                cancel()
            }
        }
    }
}
