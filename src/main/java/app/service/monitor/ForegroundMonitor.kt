package app.service.monitor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/** Follows whether the app's process is in the foreground, once [observeForeground] has hooked it to the process lifecycle. */
class ForegroundMonitor private constructor() : DefaultLifecycleObserver {
    @Volatile
    var isForeground = false
        private set
    private var observing = false

    fun observeForeground() {
        if (observing) return
        observing = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }

    companion object {
        private val lazyInstance = lazy { ForegroundMonitor() }

        @JvmStatic
        fun getInstance(): ForegroundMonitor = lazyInstance.value
    }
}
