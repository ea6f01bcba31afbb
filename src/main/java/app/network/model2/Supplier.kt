package app.network.model2

/** A value read on demand, such as a readiness flag. */
fun interface Supplier<T> {
    fun apply(): T
}
