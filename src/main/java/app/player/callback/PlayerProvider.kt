package app.player.callback

import androidx.lifecycle.LiveData

/** The optional player service app.async.session.WallpaperChangeReceiver checks: its deadline (seconds), pushed or fetched, its size, and whether it plays. */
interface PlayerProvider {
    fun addCallback(callback: LongCallback)

    suspend fun fetchDuration(): Long

    fun setSize(width: Int, height: Int)

    fun isPlaying(): LiveData<Boolean>
}
