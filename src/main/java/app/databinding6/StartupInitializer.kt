package app.databinding6

import ads.banner.model.Tagged
import android.app.Application
import android.content.Context
import app.binding.dependency.Config
import app.cache.kv.KvCache
import app.common.text.StringDecryptor
import app.debug.monitor.RequestConfig
import app.device.system.CrashHandler
import app.logging.Logger2
import app.modules2.Initializer
import app.network.model2.Consumer
import app.service.monitor.ForegroundMonitor
import app.task.model.AdAction
import app.task.model.TaskDescriptor
import app.task.model.TaskRequest
import app.ui.dialog.DialogHelper
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

class StartupInitializer : Initializer {

    override fun getPriority(): Int = 0

    override fun onTerminate(application: Application) {}

    override fun onTrimMemory(application: Application, level: Int) {}

    override fun onAttach(application: Application, base: Context, attached: Boolean) {}

    override fun onLowMemory(application: Application) {}

    // Does nothing unless the caller passes true.
    override fun onInit(application: Application, debug: Boolean) {
        if (!debug) return

        CrashHandler.install()
        application.registerActivityLifecycleCallbacks(ActivityTracker.instance)
        ForegroundMonitor.getInstance().observeForeground()

        RequestConfig.getInstance().addResultFilter { shouldSkipPrompt(application, it) }

        fetchFlags()
        if (!DialogHelper.isDialogShown()) {
            RequestConfig.getInstance().addInterceptor(consumer)
        }
    }

    private fun shouldSkipPrompt(application: Application, task: TaskDescriptor): Boolean {
        val isDebugMode = Config.isDebugMode()
        val isAvailable = !isDebugMode && Config.isAvailable(application)
        val isSupported = Config.isSupported()

        if (isSupported) {
            Config.setFlushLevel(1)
        }

        return isAvailable || isDebugMode || isSupported
    }

    fun syncRemoteState(state: Boolean) {
        KvCache.rx()
            .putBooleanAsync(StringDecryptor.decryptString(byteArrayOf(), 21), state)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { response ->
                Logger2.logTrace(NativeDecoder.decodeString(byteArrayOf(), 173) + state)
                DialogHelper.setDialogShown(state)
            }
    }

    fun fetchFlags() {
        KvCache.rx()
            .getBooleanAsync(NativeDecoder.decodeString(byteArrayOf(), 165), false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { value ->
                    Logger2.logTrace(StringDecryptor.decryptString(byteArrayOf(), 44) + value)
                    DialogHelper.setDialogShown(value)
                    if (!value) {
                        RequestConfig.getInstance().addInterceptor(consumer)
                    }
                }
            )
    }

    private fun unregisterConsumer() {
        RequestConfig.getInstance().removeInterceptor(consumer)
    }

    // Pushes the remote state once a SYNC request comes through.
    private val consumer: Consumer<Tagged<TaskRequest>> = object : Consumer<Tagged<TaskRequest>> {
        override fun accept(request: Tagged<TaskRequest>) {
            if (AdAction.SYNC == request.key) {
                syncRemoteState(true)
            }
        }
    }

    companion object {

        val NAME: String = StringDecryptor.decryptString(byteArrayOf(), 162)

    }

}
