package app.analytics.model

import android.os.Build
import android.os.Process
import android.os.StatFs
import app.binding.dependency.Config
import app.device.info2.DeviceInfoHolder
import app.ui.base.AppContext
import io.reactivex.rxjava3.core.Single

/** The device and app facts the debug panel (app.assets.picker.InfoFragment) shows. */
object PreferenceStore {

    class ProcessSpec(private val summary: String, private val detail: String) {
        fun summary(): String = summary
        fun detail(): String = detail
    }

    fun getSuffix(): String = DeviceInfoHolder.getInstance().impl.getSuffix()

    fun processSpec(): ProcessSpec = ProcessSpec(Process.myPid().toString(), Process.myUid().toString())

    fun buildInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.SDK_INT}"

    fun screenInfo(): String = AppContext.getApplication().resources.displayMetrics.let {
        "${it.widthPixels}x${it.heightPixels} ${it.densityDpi}"
    }

    fun memoryInfo(): String = Runtime.getRuntime().let { "${it.totalMemory() - it.freeMemory()}/${it.totalMemory()}" }

    fun memoryLimit(): Long = Runtime.getRuntime().maxMemory()

    fun cpuInfo(): String = "${Runtime.getRuntime().availableProcessors()} ${Build.SUPPORTED_ABIS.joinToString()}"

    fun storageInfo(): String = StatFs(AppContext.getApplication().filesDir.path).let { "${it.availableBytes}/${it.totalBytes}" }

    /** When the app was last installed or updated. */
    fun lastUpdateTime(): Single<Long> = Single.fromCallable {
        val app = AppContext.getApplication()
        app.packageManager.getPackageInfo(app.packageName, 0).lastUpdateTime
    }

    fun isDebugMode(): Boolean = Config.isDebugMode()

    /** Not told by any caller: what the panel shows as the log switch and the ad status (plain holders). */
    var logEnabled: Boolean = false
    var adState: String = ""

    fun isLogEnabled(): Boolean = logEnabled

    fun adStatus(): String = adState
}
