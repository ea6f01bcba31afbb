package app.databinding11

/** The host app's answers to its component at start: whether the user has agreed to the terms. */
interface ActivityHost {
    fun isAgreed(): Boolean
}
