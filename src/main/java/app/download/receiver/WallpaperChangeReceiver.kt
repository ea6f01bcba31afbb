package app.download.receiver

import android.app.DownloadManager
import android.content.Context
import app.pipe.sense.web.DownloadApi
import java.util.concurrent.ConcurrentHashMap

/** The downloads handed to the system's DownloadManager, by id: their state, and the callers that wait for their end. */
internal object WallpaperChangeReceiver {
    lateinit var context: Context

    private val waiting = ConcurrentHashMap<Long, (DownloadApi.DownloadState) -> Unit>()

    fun await(id: Long, onEnd: (DownloadApi.DownloadState) -> Unit) {
        waiting[id] = onEnd
    }

    /** The state (a DownloadManager status) and the local file of a download. */
    fun resolveWallpaperId(id: Long): DownloadApi.DownloadState {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (cursor.moveToFirst()) {
                return DownloadApi.DownloadState(
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)) ?: ""
                )
            }
        }
        return DownloadApi.DownloadState(DownloadManager.STATUS_FAILED, "")
    }

    fun onWallpaperChanged(id: Long, state: DownloadApi.DownloadState) {
        waiting.remove(id)?.invoke(state)
    }
}
