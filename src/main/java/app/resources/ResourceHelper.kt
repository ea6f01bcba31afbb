package app.resources

import app.runtime.FragmentUtils

/** The app's strings, read from its resources. */
object ResourceHelper {
    val instance: ResourceHelper get() = this

    fun getString(resId: Int): String = FragmentUtils.getApplication().getString(resId)
}
