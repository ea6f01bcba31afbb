/*
 * Holds one process-wide LifecycleTracker that forwards every call to a replaceable
 * LifecycleLoader, starting with LogTracker. The companion builds the instance lazily on first
 * access, and each accessor returns that same object. setDelegate swaps the loader, and forwarded
 * calls made after it go to the new one. No method adds logic of its own: each passes its
 * arguments through unchanged and returns whatever the loader returns.
 */
package app.lifecycle.tracking

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.debug.monitor.config.AdConfig
import app.ads.view.AdViewProvider
import app.lifecycle.loader.LifecycleLoader
import app.lifecycle.loader.LoaderEventListener

/**
 * 生命周期追踪器 - 委托模式单例
 *
 * 所有调用都转发给当前设置的 [LifecycleLoader]，默认是 [LogTracker]。
 */
class LifecycleTracker {
    
    companion object {
        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first accesses
         * still build only one tracker.
         */
        private val holder = lazy { LifecycleTracker() }
        // The one instance, under the forms callers use: lazy, getLazy(), getInstance(), trackLifecycle.getLazy().
        @get:JvmName("lazyInstance") val lazy: LifecycleTracker by holder
        @JvmStatic fun getLazy(): LifecycleTracker = lazy
        @JvmStatic fun getInstance(): LifecycleTracker = lazy
        /**
         * Returns the companion itself, so trackLifecycle.getLazy() reaches the same instance as
         * the other accessors.
         */
        val trackLifecycle get() = this
    }
    
    // 默认使用 LogTracker（日志输出）
    private var storeLazy: LifecycleLoader = LogTracker()
    
    /**
      * 设置追踪器委托
      * @param trackerLazy 追踪器实例（如 LogTracker）
      */
    fun setDelegate(trackerLazy: LifecycleLoader) {
        // Every forwarding method reads this field at call time, so the swap applies from the next
        // forwarded call onward.
        this.storeLazy = trackerLazy
    }
    
    // ==================== 代理方法 ====================
    
    /**
      * 状态追踪（简化版）
      */
    fun trackState(lifecycleOwner: LifecycleOwner, stateKey: String, adViewEventListener: LoaderEventListener) {
        // Forwards to the loader's removeObserver; with LogTracker this sends onRemove, onDetach,
        // onCancel and onFinish to the listener.
        storeLazy.removeObserver(lifecycleOwner, stateKey, adViewEventListener)
    }
    
    /**
      * 状态追踪（完整版）
      */
    fun logEvent(lifecycleOwner: LifecycleOwner, stateKey: String, adConfig: AdConfig, adViewEventListener: LoaderEventListener) {
        storeLazy.trackResume(lifecycleOwner, stateKey, adConfig, adViewEventListener)
    }
    
    /**
      * 状态追踪（自定义 View）
      */
    fun trackWithDetail(lifecycleOwner: LifecycleOwner, stateKey: String, adConfig: AdConfig, adViewProvider: AdViewProvider? = null, adViewEventListener: LoaderEventListener) {
        // The provider defaults to null, and that null is passed to the loader as is.
        storeLazy.trackDetail(lifecycleOwner, stateKey, adConfig, adViewProvider, adViewEventListener)
    }

    /**
      * 预加载状态
      */
    fun initialize(context: Context, vararg stateKeys: String) {
        // The spread passes each key to the loader as a separate vararg element, and a call with
        // no keys passes an empty array.
        storeLazy.unload(context, *stateKeys)
    }
    
    /**
      * 观察状态
      */
    fun trackSimple(lifecycleOwner: LifecycleOwner, stateKey: String, adViewEventListener: LoaderEventListener) {
        storeLazy.observe(lifecycleOwner, stateKey, adViewEventListener)
    }
    
    /**
      * 检查状态是否启用
      */
    fun isEnabled(stateKey: String): Boolean {
        return storeLazy.hasModule(stateKey)
    }
}
