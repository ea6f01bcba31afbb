package app.network.model2

/** A callback that takes one value. */
fun interface Consumer2<in T> {
    fun accept(t: T)
}
