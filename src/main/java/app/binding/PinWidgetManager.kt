package app.binding

import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's home-screen widgets: the store of the widgets that are placed (by provider name, with the time each was
 * last drawn), and fresh request codes for their pending intents.
 */
class PinWidgetManager private constructor() {

    /** The placed widgets, by provider name. */
    class WidgetStore {
        private val placed = LinkedHashMap<String, Long>()

        @Synchronized
        fun addWidget(name: String) {
            placed[name] = System.currentTimeMillis()
        }

        @Synchronized
        fun removeWidget(name: String) {
            placed.remove(name)
        }

        @Synchronized
        fun updateWidget(name: String) {
            placed[name] = System.currentTimeMillis()
        }
    }

    val widgetStore = WidgetStore()

    private val requestCodes = AtomicInteger()

    /** A request code no earlier pending intent of the widgets has used. */
    fun nextRequestCode(): Int = requestCodes.incrementAndGet()

    object ServiceManager {
        @JvmStatic
        fun getManager(): PinWidgetManager = sharedInstance
    }

    companion object {
        @JvmField
        val sharedInstance = PinWidgetManager()
    }
}
