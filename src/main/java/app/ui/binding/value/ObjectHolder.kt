package app.ui.binding.value

/** An [Option] that holds a value. */
data class ObjectHolder<out T>(val value: T) : Option<T>()

/** The [Option] that holds nothing. */
object EmptyValue : Option<Nothing>()
