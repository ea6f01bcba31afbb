package app.core.ui.callback.result

/** Told when a screen that holds it is paused and resumed. */
interface ResultListener {
    fun onPaused(owner: Any)

    fun onResumed(owner: Any)
}
