package app.download.receiver

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import app.common.text.StringDecryptor
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** A web page's download waits in the system's queue until the transfer receiver hears of its end. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun finishedTransferEndsTheDownload() {
        val app = RuntimeEnvironment.getApplication()
        val service = DownloadService().apply { init(app) }
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The shadow's first id is 0 (the system's ids start at 1): a download of its own takes it.
        manager.enqueue(DownloadManager.Request(android.net.Uri.parse(server.url("/first").toString())))
        val download = service.download(server.url("/files/day.ics").toString()).test()
        val id = manager.query(DownloadManager.Query()).use { var last = 0L; while (it.moveToNext()) last = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)); last }
        val done = StringDecryptor.decryptString(byteArrayOf(), 88)
        val idKey = StringDecryptor.decryptString(byteArrayOf(), 152)

        TransferReceiver(app).onReceive(app, Intent(done))
        download.assertNoValues()

        Shadow.extract<ShadowDownloadManager.ShadowRequest>((Shadow.extract(manager) as ShadowDownloadManager).getRequest(id))
            .setStatus(DownloadManager.STATUS_SUCCESSFUL)
        TransferReceiver(app).onReceive(app, Intent(done).putExtra(idKey, id))
        download.assertValue { it.isFinished() }
    }
}
