package app.counter.report

/**
 * The report sync the app start asks to observe its events. The tree holds no events for it to observe nor
 * a scheduler under another name, so observing registers nothing.
 */
class SyncScheduler private constructor() {

    fun observeEvents() = Unit

    companion object {
        private val lazyInstance = lazy { SyncScheduler() }

        @JvmStatic
        fun getInstance(): SyncScheduler = lazyInstance.value
    }
}
