package app.debug.monitor.config

import android.app.Activity
import android.view.ViewGroup

/** Where an ad is shown: the host activity (if any), the container view, and the value bound to it. */
interface AdConfig {
    val activity: Activity?
    val parent: ViewGroup?
    fun isBoundTo(value: Any): Boolean
    fun bind(value: Any)
    fun close()
}
