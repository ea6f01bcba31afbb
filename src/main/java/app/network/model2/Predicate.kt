package app.network.model2

/** A test on a value, answering R. */
fun interface Predicate<T, R> {
    fun test(value: T): R
}
