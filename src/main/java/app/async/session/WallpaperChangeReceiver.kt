package app.async.session

import androidx.lifecycle.MutableLiveData
import app.cache.kv.KeyValueStore
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.player.callback.LongCallback
import app.player.callback.PlayerProvider
import app.timesync.TimeSync
import app.work.task.TaskWorker
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.TimeUnit

object WallpaperChangeReceiver {

    private val createdAt: Lazy<PlayerProvider?> = lazy { null }

    private val serviceAbsent: Lazy<Boolean> = lazy {
        val player = getPlayer()
        val defaultPrecondition = player == null
        KeyValueStore.instance.getBoolean(NativeDecoder.decodeString(byteArrayOf(), 121), defaultPrecondition)
    }

    val liveStatus = MutableLiveData(isServiceAbsent())

    private val TITLE_PREFIX = NativeDecoder.decodeString(byteArrayOf(), 239)

    private val fallbackKey = NativeDecoder.decodeString(byteArrayOf(), 190)

    // Returns true while the deadline (in seconds) is still ahead and schedules a re-check for that moment
    private fun isExpired(deadline: Long): Boolean {
        if (deadline <= 0L) return false
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(TimeSync.getInstance().elapsedAge)
        val delta = deadline - nowSeconds
        val isOk = delta > 0
        if (isOk) {
            Logger2.getTaggedLogger(StringDecryptor.decryptString(byteArrayOf(), 181))
                .logTraceMessage(
                    StringDecryptor.decryptString(byteArrayOf(), 233) +
                            (delta * 1000L + 1000L) +
                            StringDecryptor.decryptString(byteArrayOf(), 155) +
                            (nowSeconds * 1000L)
                )
            TaskWorker.schedule(AdInfo2::class.java, (delta * 1000L) + 1000L)
        }
        return isOk
    }

    fun handleMissingService(): Boolean {
        if (isServiceMissing()) {
            Logger2.logVerbose(StringDecryptor.decryptString(byteArrayOf(), 66))
            return true
        }
        return liveStatus.value == true
    }

    fun isServiceAbsent(): Boolean {
        return serviceAbsent.value
    }

    fun isServiceMissing(): Boolean {
        return getPlayer() == null
    }

    fun getPlayer(): PlayerProvider? {
        return createdAt.value
    }

    fun registerTimeout() {
        val provider = getPlayer()
        provider?.addCallback(object : LongCallback {
            override fun accept(seconds: Long) {
                val isOk = !isExpired(seconds)
                Logger2.getTaggedLogger(StringDecryptor.decryptString(byteArrayOf(), 6))
                    .logTraceMessage(StringDecryptor.decryptString(byteArrayOf(), 139) + isOk)
                KeyValueStore.instance.putBoolean(StringDecryptor.decryptString(byteArrayOf(), 216), isOk)
                liveStatus.postValue(isOk)
            }
        })
    }

    fun statusLiveData(): MutableLiveData<Boolean> {
        return liveStatus
    }

    suspend fun checkExpiry(): Boolean {
        val provider = getPlayer() ?: return true
        val duration = provider.fetchDuration()
        return !isExpired(duration)
    }

    fun updateSize(width: Int, height: Int) {
        getPlayer()?.setSize(width, height)
    }

    var counter = 0
}
