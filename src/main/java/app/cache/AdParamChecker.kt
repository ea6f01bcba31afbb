package app.cache

import java.util.concurrent.atomic.AtomicBoolean

/** A callback that runs once: the first [run] calls [onCallback], later ones do nothing. */
abstract class AdParamChecker : Runnable {
    private val done = AtomicBoolean(false)

    abstract fun onCallback()

    override fun run() {
        if (done.compareAndSet(false, true)) onCallback()
    }
}
