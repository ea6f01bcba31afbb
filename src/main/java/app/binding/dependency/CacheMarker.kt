package app.binding.dependency

import com.Oo.o.Oo.NativeDecoder
import android.content.Context
import app.async.session.DeviceProbe
import app.digest.util.DigestUtil
import app.logging.Logger2
import app.text.strings.StringTable
import app.ui.base.AppContext
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Quản lý tệp đánh dấu trong `externalCacheDir`:
 * 1. Tạo hoặc xoá tệp đánh dấu trên một coroutine nền.
 * 2. Trạng thái bật khi có tệp đánh dấu, khi `overrideEnabled` được bật,
 *    hoặc khi giá trị băm của thuộc tính hệ thống khớp với giá trị mong đợi.
 */
object CacheMarker {

    fun getInstance(): CacheMarker = this

    val markerFileName = StringTable.markerFileName()
    private var contextProvider: Callable<Context> = ContextProvider()
    private var cacheFound = false
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    private val context: Context
        get() = contextProvider.call()

    var markerWritten = false
        private set

    // true khi cần đọc lại tệp đánh dấu từ đĩa ở lần kiểm tra tiếp theo
    private val pendingCheck = AtomicBoolean(true)
    var overrideEnabled = false

    private val hasMarkerFile: Boolean
        get() {
            val cacheDir = context.externalCacheDir
            if (cacheDir == null) {
                Logger2.log(NativeDecoder.decode(byteArrayOf(), 41))
                return false
            }
            if (!cacheDir.exists()) return false
            val marker = File(cacheDir, markerFileName)
            return marker.exists()
        }

    fun writeMarker(value: Boolean) {
        val cacheDir = context.externalCacheDir
        if (cacheDir == null) {
            Logger2.log(NativeDecoder.decode(byteArrayOf(), 178))
            return
        }

        scope.launch {
            if (!cacheDir.exists()) cacheDir.mkdirs()
            val marker = File(cacheDir, markerFileName)
            if (value) {
                if (!marker.exists()) marker.createNewFile()
            } else {
                if (marker.exists()) marker.delete()
            }
            if (pendingCheck.compareAndSet(false, true)) {
                markerWritten = true
            }
        }
    }

    fun isCacheActive(): Boolean {
        if (pendingCheck.get()) {
            if (pendingCheck.compareAndSet(pendingCheck.get(), false)) {
                cacheFound = hasMarkerFile
            }
        }
        return cacheFound || overrideEnabled || flagSet
    }

    inline fun runIfCacheActive(block: () -> Unit) {
        if (isCacheActive()) block()
    }

    val flagSet: Boolean
        get() {
            val flagValue = DeviceProbe.getSystemPropertyByKey(NativeDecoder.decode(byteArrayOf(), 141))
            val encrypted = DigestUtil.digest2(flagValue)
            return flagValue != null && NativeDecoder.decode(byteArrayOf(), 55) == encrypted
        }

    internal class ContextProvider : Callable<Context> {
        override fun call(): Context {
            return AppContext.getApplication()
        }
    }

    fun setContextProvider(provider: Callable<Context>) {
        contextProvider = provider
    }
}
