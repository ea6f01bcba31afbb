/*
 * Keeps two timestamp snapshots on a process-wide singleton, each pairing a server time with the
 * device wall clock and elapsed realtime at capture, and derives ages from them. Each getter
 * reloads its snapshot from TimeSyncStore when the in-memory copy is missing or not fresh, and
 * swaps a stale stored one for a new snapshot that it saves. Server time comes from
 * NetworkTimeSource's last record, projected forward by elapsed realtime. syncTime fetches a new
 * server time and back-fills snapshots taken before one was known. resetSync creates the elapsed
 * snapshot if absent, then queues SyncWorker.
 */
package app.timesync

import android.content.Context
import android.os.SystemClock
import app.common.text.StringDecryptor
import app.work.sync.SyncWorker
import com.Oo.o.Oo.NativeDecoder
import kotlin.jvm.JvmStatic

class TimeSync private constructor() {

    /**
     * Built on first use of source, so getting the singleton alone does not create the network
     * source.
     */
    private val sourceLazy = lazy { NetworkTimeSource() }
    private val source: NetworkTimeSource get() = sourceLazy.value

    /**
     * In-memory copies of the stored snapshots; null until a getter loads one or a cache method
     * fills it.
     */
    private var wall: Timestamp? = null
    private var elapsed: Timestamp? = null

    val wallTimestamp: Timestamp?
        get() {
            if (wall == null || !wall!!.isFresh) {
                wall = TimeSyncStore.parseRecord(StringDecryptor.decryptString(byteArrayOf(), 11))
                // A missing stored record leaves wall null here; only a stale record is replaced
                // with a new snapshot and saved.
                if (wall != null && !wall!!.isFresh) {
                    wall = createTimestamp()
                    TimeSyncStore.saveRecord(StringDecryptor.decryptString(byteArrayOf(), 198), wall!!)
                }
            }
            return wall
        }

    val elapsedTimestamp: Timestamp?
        get() {
            if (elapsed == null || !elapsed!!.isFresh) {
                elapsed = TimeSyncStore.parseRecord(NativeDecoder.decodeString(byteArrayOf(), 116))
                if (elapsed != null && !elapsed!!.isFresh) {
                    elapsed = createTimestamp()
                    TimeSyncStore.saveRecord(StringDecryptor.decryptString(byteArrayOf(), 60), elapsed!!)
                }
            }
            return elapsed
        }

    /**
     * Fills only an empty slot and ignores null, so an existing wall snapshot is never
     * overwritten.
     */
    private fun cacheWall(snapshot: Timestamp?) {
        if (snapshot == null) return
        if (wall != null) return
        wall = snapshot
        TimeSyncStore.saveRecord(NativeDecoder.decodeString(byteArrayOf(), 92), wall!!)
    }

    private fun cacheElapsed(snapshot: Timestamp?) {
        if (snapshot == null) return
        if (elapsed != null) return
        elapsed = snapshot
        TimeSyncStore.saveRecord(StringDecryptor.decryptString(byteArrayOf(), 215), elapsed!!)
    }

    // The app's start hands itself in: the first network time sync is queued (the worker retries).
    fun register(context: Context) = SyncWorker.enqueue()

    /**
     * Snapshot creation happens only when the getter found nothing stored.
     */
    fun ensureCached() {
        if (wallTimestamp == null) {
            cacheWall(createTimestamp())
        }
    }

    fun createTimestamp(): Timestamp {
        val snapshot = Timestamp()
        // Zero when the source has no fresh record; syncTime later treats a non-positive duration
        // as not yet known.
        snapshot.duration = serverTime
        snapshot.wallClock = System.currentTimeMillis()
        snapshot.elapsedRealtime = SystemClock.elapsedRealtime()
        return snapshot
    }

    // Back-fills the server time into snapshots that were taken before a sync succeeded.
    suspend fun syncTime(): Long {
        val latest = source.syncTime()
        if (latest > 0L) {
            val w = wallTimestamp
            if (w != null && w.duration <= 0L) {
                // The server time is wound back to the moment of capture: with latest 2,000,000
                // and a snapshot taken 30,000 ms of elapsed time ago, duration becomes 1,970,000.
                w.duration = latest - (SystemClock.elapsedRealtime() - w.elapsedRealtime)
                TimeSyncStore.saveRecord(StringDecryptor.decryptString(byteArrayOf(), 156), w)
            }
            val e = elapsedTimestamp
            if (e != null && e.duration <= 0L) {
                e.duration = latest - (SystemClock.elapsedRealtime() - e.elapsedRealtime)
                TimeSyncStore.saveRecord(NativeDecoder.decodeString(byteArrayOf(), 210), e)
            }
        }
        return latest
    }

    /**
     * Zero when no snapshot exists.
     */
    val wallAge: Long get() = wallTimestamp?.getAge() ?: 0L

    val elapsedAge: Long get() = elapsedTimestamp?.getAge() ?: 0L

    val serverTime: Long
        get() {
            val rec = source.getRecord()
            return if (rec != null && rec.isFresh) {
                // Record duration 1,000,000 taken at elapsed 5,000, read at elapsed 8,000, gives
                // 1,003,000; a missing or stale record gives 0.
                SystemClock.elapsedRealtime() + rec.duration - rec.elapsedRealtime
            } else {
                0L
            }
        }

    fun resetSync(): Boolean {
        if (elapsedTimestamp == null) {
            cacheElapsed(createTimestamp())
        }
        SyncWorker.enqueue(0)
        return true
    }

    companion object {
        val LOG_TAG = StringDecryptor.decryptString(byteArrayOf(), 226)
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val instanceLazy: Lazy<TimeSync> = lazy { TimeSync() }
        @JvmStatic
        fun getInstance(): TimeSync = instanceLazy.value
    }
}
