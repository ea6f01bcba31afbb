/*
 * Walks a context's ContextWrapper chain to the enclosing Activity and returns it as a
 * LifecycleOwner only when it is a FragmentActivity.
 */
package app.lifecycle.resolve

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerResolver {

    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            // Service and Application are wrappers too, but no Activity lies beneath them, so they
            // end the walk, as does any non-wrapper context.
            current = when (current) {
                is Service, is Application -> null
                is ContextWrapper -> current.baseContext
                else -> null
            }
        }
        return null
    }

    fun findLifecycleOwner(context: Context): LifecycleOwner? {
        val activity = findActivity(context) ?: return null
        // Any other Activity yields null, even one that is itself a LifecycleOwner.
        return activity as? FragmentActivity
    }
}
