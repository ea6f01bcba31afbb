package app.ads.phase

import android.os.Handler
import android.os.Looper
import ads.nativeview.banner.AdRequestState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The base of an ad task's state handling, in no file of the sources (TaskLogger and OneShotActionDispatcher extend it): a state is
 * handed to [onEvent]; a scheduled timeout calls [onTimeout] unless the load finished first.
 */
open class ActionDispatcher {
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable { onTimeout() }
    private val complete = AtomicBoolean(false)
    private val loaded = AtomicBoolean(false)

    /** True once a LOADED state was handed on. */
    val isLoaded: Boolean get() = loaded.get()

    open fun onEvent(type: AdRequestState, msg: String) {}

    open fun onTimeout() {}

    open fun dispatch(type: AdRequestState, msg: String = "") = applyTransition(type, msg)

    fun dispatchAction(type: AdRequestState) = applyTransition(type, "")

    fun sendAction(type: AdRequestState, data: String) = applyTransition(type, data)

    fun applyTransition(type: AdRequestState, msg: String) {
        if (type == AdRequestState.LOADED) loaded.set(true)
        onEvent(type, msg)
    }

    fun scheduleTimeout(millis: Long) {
        handler.removeCallbacks(timeoutTask)
        if (millis > 0) handler.postDelayed(timeoutTask, millis)
    }

    fun finishLoad() {
        complete.set(true)
        handler.removeCallbacks(timeoutTask)
    }

    fun isComplete(): Boolean = complete.get()

    fun release() {
        handler.removeCallbacks(timeoutTask)
    }
}
