package app.network.model2

/** A callback that takes two values. */
fun interface GroupViewsConsumer<A, B> {
    fun accept(first: A, second: B)
}
