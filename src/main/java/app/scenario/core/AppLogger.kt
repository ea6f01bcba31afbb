package app.scenario.core

import android.util.Log

/** The scenario log's logger (info and error lines). */
object AppLogger {
    fun enabled(tag: String, message: String, error: Throwable? = null) {
        Log.i(tag, message, error)
    }

    fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
