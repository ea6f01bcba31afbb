package app.core.base.res.text.messages

/** The messages reported when the splash could not open its page. */
object ErrorMessages {
    fun failedMessage(): String = "splash page failed to open"

    fun errorMessage(): String = "splash page error"
}
