package app.activity.grant

import java.lang.ref.WeakReference

abstract class AdManager<T : Any?>(
    value: T?
) : TimeoutTask() {
    private val referent = WeakReference(value)

    fun getReference(): WeakReference<T?> = referent

    fun get(): T? = referent.get()

    fun requireReferent(): T = referent.get()!!

    // the steps read their held activity as `activity`
    val activity: T
        get() = requireReferent()
}
