package app.scenario.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's scenario log: the push wake-ups the wake activities and receivers report, each under the name of the
 * scenario callback that reports it, kept in the order they came.
 */
class ScenarioHolder private constructor() {
    private val events = CopyOnWriteArrayList<Pair<String, String>>()

    fun logEvent(callbackName: String, event: String) {
        events.add(callbackName to event)
        AppLogger.enabled(callbackName, event)
    }

    fun events(): List<Pair<String, String>> = events.toList()

    companion object {
        private val holder = ScenarioHolder()

        @JvmStatic
        fun getInstance(): ScenarioHolder = holder
    }
}
