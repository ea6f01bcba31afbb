package app.network.model2

/** A callback that takes one value. */
fun interface Consumer<in T> {
    fun accept(t: T)
}
