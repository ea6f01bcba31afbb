package app.assets.token.store

/** The token the debug panel shows; a plain holder (no file tells where it comes from). */
object TokenHolder {
    @JvmStatic
    var token: String? = null

    fun currentToken(): String? = token
}
