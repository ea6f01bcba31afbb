package app.host.lifecycle

import androidx.lifecycle.Lifecycle

/**
 * The host of the card's playback slot: a play request goes to the registered [VideoController] (its arguments in the
 * controller's order: url, title, host, quality, listener) while the asking screen's lifecycle is not destroyed.
 * With no controller registered nothing is played.
 */
class PlaybackHost private constructor() {

    var controller: VideoController? = null

    val sessionName: String
        get() = controller?.videoType ?: ""

    val defaultTag: String
        get() = controller?.videoId ?: ""

    fun play(
        lifecycle: Lifecycle,
        sessionName: String,
        defaultTag: String,
        host: ActivityHost,
        quality: Int,
        listener: PlaybackListener,
    ) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        controller?.startPlayback(sessionName, defaultTag, host, quality, listener)
    }

    companion object {
        @JvmStatic
        val instance = PlaybackHost()
    }
}
