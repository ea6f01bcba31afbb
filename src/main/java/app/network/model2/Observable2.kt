package app.network.model2

/** A value read on demand, such as a readiness flag. */
fun interface Observable2<T> {
    fun apply(): T
}
