package app.holder

/** The app's integrity check. No key is made, so it refuses: [check] is false and a forced result is not honoured. */
object DigestChecker {
    @JvmStatic
    fun check(): Boolean = false

    @JvmStatic
    fun setForceResult(result: Boolean) {
    }
}
