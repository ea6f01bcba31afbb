/*
 * Implements LifecycleLoader without loading anything. Each method writes one debug log line that
 * includes the state key. The four methods that take a listener then call it back at once, on the
 * calling thread. The lifecycle owner, config and view provider are accepted but never read, so
 * the callbacks do not depend on any lifecycle state. Each callback gets a fresh TaskRequest built
 * from the key.
 */
package app.lifecycle.tracking

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.debug.monitor.config.AdConfig
import app.ads.view.AdViewProvider
import app.common.text.StringDecryptor
import app.lifecycle.loader.LifecycleLoader
import app.lifecycle.loader.LoaderEventListener
import app.logging.Logger2
import app.task.model.TaskRequest
import com.Oo.o.Oo.NativeDecoder

/**
 * 默认生命周期追踪器实现 - 打印日志并直接回调监听器
 *
 * 当没有替换追踪器时，此实现记录调用信息，并立即把对应事件回调给监听器
 */
class LogTracker : LifecycleLoader {

    companion object {
        private val TAG = StringDecryptor.decrypt(byteArrayOf(), 233)
    }

    /**
      * 状态追踪（简化版）
      */
    override fun observe(
        lifecycleOwner: LifecycleOwner,
        stateKey: String,
        adViewEventListener: LoaderEventListener
    ) {
        Logger2.logDebugLegacy(
            StringDecryptor.decrypt(byteArrayOf(), 43),
            StringDecryptor.decrypt(byteArrayOf(), 118) + stateKey
        )
        // Sends the whole sequence in one go, start through destroy and then error. A listener
        // sees every stage, including onError, even though nothing has failed.
        adViewEventListener.onStart(TaskRequest(stateKey))
        adViewEventListener.onResume(TaskRequest(stateKey))
        adViewEventListener.onPause(TaskRequest(stateKey))
        adViewEventListener.onStop(TaskRequest(stateKey))
        adViewEventListener.onDestroy(TaskRequest(stateKey))
        adViewEventListener.onError(TaskRequest(stateKey))
    }

    /**
      * 状态追踪（完整版）
      */
    override fun trackResume(
        lifecycleOwner: LifecycleOwner,
        stateKey: String,
        adConfig: AdConfig,
        adViewEventListener: LoaderEventListener
    ) {
        Logger2.logDebugLegacy(
            StringDecryptor.decrypt(byteArrayOf(), 235),
            NativeDecoder.decode(byteArrayOf(), 159) + stateKey
        )
        // Only start and resume are sent, and adConfig is ignored, so the same two callbacks
        // arrive whatever configuration is given.
        adViewEventListener.onStart(TaskRequest(stateKey))
        adViewEventListener.onResume(TaskRequest(stateKey))
    }

    /**
      * 状态追踪（自定义 View）
      */
    override fun trackDetail(
        lifecycleOwner: LifecycleOwner,
        stateKey: String,
        adConfig: AdConfig,
        adViewProvider: AdViewProvider?,
        adViewEventListener: LoaderEventListener
    ) {
        Logger2.logDebugLegacy(
            StringDecryptor.decrypt(byteArrayOf(), 46),
            StringDecryptor.decrypt(byteArrayOf(), 59) + stateKey
        )
        // Sends the same two callbacks as trackResume; a null adViewProvider changes nothing
        // because the provider is never used.
        adViewEventListener.onStart(TaskRequest(stateKey))
        adViewEventListener.onResume(TaskRequest(stateKey))
    }

    /**
      * 预加载状态
      */
    override fun unload(context: Context, vararg stateKey: String) {
        // Only logs. No key is prepared and there is no listener to notify, so callers get no
        // completion signal.
        Logger2.logDebugLegacy(
            NativeDecoder.decode(byteArrayOf(), 144),
            StringDecryptor.decrypt(byteArrayOf(), 189) + stateKey
        )
    }

    /**
      * 检查状态是否启用
      */
    override fun hasModule(stateKey: String): Boolean {
        Logger2.logDebugLegacy(
            NativeDecoder.decode(byteArrayOf(), 129),
            NativeDecoder.decode(byteArrayOf(), 191) + stateKey
        )
        // Every key reports as enabled, including an empty one, so callers that check isEnabled
        // always go ahead while this loader is the delegate.
        return true // 默认启用
    }

    /**
      * 移除状态观察者
      */
    override fun removeObserver(
        lifecycleOwner: LifecycleOwner,
        stateKey: String,
        adViewEventListener: LoaderEventListener
    ) {
        Logger2.logDebugLegacy(
            NativeDecoder.decode(byteArrayOf(), 101),
            NativeDecoder.decode(byteArrayOf(), 2) + stateKey
        )
        // Sends the four teardown callbacks in a fixed order: remove, detach, cancel, finish.
        // Because onFinish always comes last, a listener can treat it as the end of removal.
        adViewEventListener.onRemove(TaskRequest(stateKey))
        adViewEventListener.onDetach(TaskRequest(stateKey))
        adViewEventListener.onCancel(TaskRequest(stateKey))
        adViewEventListener.onFinish(TaskRequest(stateKey))
    }
}
