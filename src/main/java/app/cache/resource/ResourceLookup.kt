package app.cache.resource

import android.content.Context

/** Looks up the app's resources by name. */
object ResourceLookup {

    /** Whether the app defines a boolean resource of this name set to true. */
    @JvmStatic
    fun hasBooleanResource(context: Context, name: String): Boolean {
        val id = context.resources.getIdentifier(name, "bool", context.packageName)
        return id != 0 && context.resources.getBoolean(id)
    }
}
