/*
 * Models a value's load state as loading, resolved or failed, each with fixed flags; only the
 * loading state carries a key.
 */
package app.lifecycle.bridge

sealed class KeyedValue<T>(
    val value: T? = null,
    val key: String? = null,
) {
    /**
     * True only for a non-null value, so a Resolved whose nullable T is null reports no value.
     */
    open val hasValue: Boolean
        get() = value != null

    abstract val isResolved: Boolean
    abstract val isLoading: Boolean
    abstract val isFailed: Boolean

    class KeyedLoading<T>(
        key: String,
        value: T? = null,
    ) : KeyedValue<T>(value, key) {
        override val isResolved: Boolean = false
        override val isLoading: Boolean = true
        override val isFailed: Boolean = false
    }

    class Resolved<T>(
        value: T,
    ) : KeyedValue<T>(value, null) {
        override val isResolved: Boolean = true
        override val isLoading: Boolean = false
        override val isFailed: Boolean = false
    }

    class Failed<T>(
        value: T? = null,
    ) : KeyedValue<T>(value, null) {
        override val isResolved: Boolean = false
        override val isLoading: Boolean = false
        override val isFailed: Boolean = true
    }
}
