/*
 * Runs downloads through the system DownloadManager and turns the end of each one into a Single.
 * init must come first: it keeps the application context that the manager getter and the lazy
 * TransferReceiver use, and it gives that context to WallpaperChangeReceiver. download stores url
 * → enqueued id and parks a callback under that id. When
 * WallpaperChangeReceiver.onWallpaperChanged fires for the id, the entry is dropped and the Single
 * succeeds with that state.
 */
package app.download.receiver

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.pipe.sense.web.DownloadApi
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap

/** The web pages' download service over the system's DownloadManager; the transfer receiver tells it of each end. */
class DownloadService : DownloadApi {
    private lateinit var context: Context
    private val receiver by lazy { TransferReceiver(context) }
    private val downloads = ConcurrentHashMap<String, Long>()

    private val manager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    override fun init(context: Context) {
        this.context = context.applicationContext
        WallpaperChangeReceiver.context = this.context
    }

    override fun download(url: String): Single<DownloadApi.DownloadState> = Single.create { emitter ->
        receiver.register()
        val uri = Uri.parse(url)
        val id = manager.enqueue(
            DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
        )
        // Keyed by url, so a repeat download of the same url replaces the stored id.
        downloads[url] = id
        WallpaperChangeReceiver.await(id) { state ->
            downloads.remove(url)
            emitter.onSuccess(state)
        }
    }

    override fun cancel(url: String) {
        downloads.remove(url)?.let { manager.remove(it) }
    }
}
