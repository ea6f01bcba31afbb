package app.ui.base4

sealed class PrivateConstructorBase

/** A view model's messages to its screen: loading, loaded, and a text to show. */
object IdleAction : PrivateConstructorBase() {
    val instance: IdleAction get() = this
}

object ResetAction : PrivateConstructorBase() {
    val instance: ResetAction get() = this
}

class TextValue(val text: String?) : PrivateConstructorBase()
