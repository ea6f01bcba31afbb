package app.player.callback

/** Receives a long value from a PlayerProvider (the service's deadline, in seconds). */
interface LongCallback {
    fun accept(seconds: Long)
}
