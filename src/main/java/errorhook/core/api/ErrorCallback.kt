package errorhook.core.api

/** Receives the errors reported to [ErrorHooks]. */
interface ErrorCallback {
    fun e(s: String?, exception: Exception)
}
