package events

/** A failed request with the server's answer code. */
class AdEvent(val code: Int, message: String? = null) : Exception(message)
