package app.player.callback

/** The optional player service app.async.session.WallpaperChangeReceiver checks: its deadline (seconds), pushed or fetched, and its size. */
interface PlayerProvider {
    fun addCallback(callback: LongCallback)

    suspend fun fetchDuration(): Long

    fun setSize(width: Int, height: Int)
}
