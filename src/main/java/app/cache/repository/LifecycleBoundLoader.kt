/*
 * Ties a subclass's loading work to a host lifecycle, so loading starts only while the host is
 * resumed and stops on close or destroy. addRequest resets the flags, binds the config into
 * requests, and registers this loader as an observer. Without an owner, it calls onResume directly
 * instead. onResume checks canStart, and startLoading then checks the closed flag, the started
 * flag and the lifecycle state before calling performLoad. updateState routes START to
 * startLoading and the stopping states to close, which unregisters the observer and releases
 * requests. Subclasses supply getConfig, loadContent and performLoad.
 */
package app.cache.repository

import ads.nativeview.banner.AdRequestState
import ads.nativeview.banner.ViewOverlayHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ad.request.AdRequest
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.debug.monitor.config.AdConfig
import app.debug.monitor.session.SessionState
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 视图加载器-抽象基类-<br></br>
 * 该基类，让子类自己处理STATE，用于注册生命周期, 自动跟i当前Host页面生命周期
 */
abstract class LifecycleBoundLoader internal constructor(private val owner: LifecycleOwner?) : SessionState,
    LifecycleObserver {

    /**
     * The config's record decides the path: canStart needs it non-null, while isReadyToLoad needs
     * it null.
     */
    abstract fun getConfig(): AdRequest

    var requests = ViewOverlayHost()
    /**
     * Holds the last performLoad result; once true, startLoading returns early until reset clears
     * it.
     */
    val started = AtomicBoolean(false)
    /**
     * Set by close and by onDestroy; while true, startLoading does nothing.
     */
    private var closed = AtomicBoolean(false)
    var state: AdRequestState = AdRequestState.IDLE

    // ==================================Create Region==================================
    /**
     * 重置
     */
    open fun reset() {
        // Clearing closed lets a new request start after an earlier close; state itself is left
        // unchanged.
        closed.set(false)
        requests.release()
        started.set(false)
    }

    override fun close() {
        ConfigStore.debug(StringDecryptor.decrypt(byteArrayOf(), 196), StringDecryptor.decrypt(byteArrayOf(), 207))
        closed.set(true)
        val lifecycleOwner = getOwner()
        // Removing the observer stops later lifecycle events from reaching this loader.
        lifecycleOwner?.lifecycle?.apply { removeObserver(this@LifecycleBoundLoader) }
        requests.release()
    }

    override fun addRequest(nativeAdBanner: AdConfig): Boolean {
        //reset
        reset()
        nativeAdBanner.bind(toString())
        requests.bindConfig(nativeAdBanner)

        //添加生命周期管理
        getOwner()?.run {
            // Removing before adding keeps a single registration when addRequest runs repeatedly;
            // a newly added observer receives the events up to the current state, so onCreate and
            // onResume can fire at once.
            lifecycle.removeObserver(this@LifecycleBoundLoader)
            lifecycle.addObserver(this@LifecycleBoundLoader)
        } ?: run {
            // With no owner, startLoading also skips its lifecycle check, because the lifecycle is
            // null.
            onResume()
        }
        return true
    }

    /**
     * 是否准备加载
     */
    fun isReadyToLoad(): Boolean {
        val state = this.state
        // Only these five states count; for example, IDLE yields false whatever the record is.
        val reached = (state == AdRequestState.START || state == AdRequestState.STOP || state == AdRequestState.CANCEL || state == AdRequestState.PAUSE || state == AdRequestState.DESTROYED)
        val boolean = getConfig().record == null
        ConfigStore.debug(StringDecryptor.decrypt(byteArrayOf(), 45), NativeDecoder.decode(byteArrayOf(), 162) + state + StringDecryptor.decrypt(byteArrayOf(), 152) + boolean)
        return reached && boolean
    }

    //endregion

    // ==================================State Interface==================================
    open fun updateState(state: AdRequestState, msg: String = "") {
        this.state = state
        when (state) {
            AdRequestState.START -> startLoading()
            // The four stopping states all close the loader; ERROR and other states are only
            // stored.
            AdRequestState.STOP, AdRequestState.CANCEL, AdRequestState.PAUSE, AdRequestState.DESTROYED -> close()
            else -> {}
        }
    }
    //endregion

    // ==================================Lifecycle Interface==================================
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        ConfigStore.debug(StringDecryptor.decrypt(byteArrayOf(), 62), StringDecryptor.decrypt(byteArrayOf(), 144) + isReadyToLoad())
        if (isReadyToLoad()) {
            loadContent()
        }
    }

    /**
     * 加载内容
     */
    abstract fun loadContent()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ConfigStore.debug(NativeDecoder.decode(byteArrayOf(), 150), StringDecryptor.decrypt(byteArrayOf(), 86) + state)
        // compareAndSet reports DESTROYED at most once; if close already set closed, nothing is
        // reported, and otherwise updateState calls close.
        if (closed.compareAndSet(false,true)) {
            updateState(AdRequestState.DESTROYED)
        }
    }

    /**
     * Called when the container node is resumed.
     * 当容器节点恢复的时候调用
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val canStart = canStart()
        ConfigStore.debug(StringDecryptor.decrypt(byteArrayOf(), 19), NativeDecoder.decode(byteArrayOf(), 42) + canStart)
        if (canStart) {
            startLoading()
        }
    }

    /**
     * 是否可以开始
     */
    fun canStart(): Boolean {
        val reached = state.reached(AdRequestState.RESUME)
        val holder = getConfig().record != null
        ConfigStore.debug(NativeDecoder.decode(byteArrayOf(), 5), StringDecryptor.decrypt(byteArrayOf(), 243) + state + StringDecryptor.decrypt(byteArrayOf(), 234) + holder)
        // Both the state check and a present record are required.
        return reached && holder
    }
    //endregion

    // ==================================Lifecycle Start==================================
    open fun startLoading() {
        ConfigStore.debug(StringDecryptor.decrypt(byteArrayOf(), 114), NativeDecoder.decode(byteArrayOf(), 46))
        if (closed.get()) {
            ConfigStore.debug(StringDecryptor.decrypt(byteArrayOf(), 113), NativeDecoder.decode(byteArrayOf(), 63))
            return
        }
        if (started.get()) {
            ConfigStore.debug(StringDecryptor.decrypt(byteArrayOf(), 183), NativeDecoder.decode(byteArrayOf(), 244))
            return
        }

        //需要状态判断是否真实处于运行状态
        val lifecycleOwner = getOwner()
        val lifecycle = lifecycleOwner?.lifecycle
        // If the host is not resumed, loading waits; the next ON_RESUME event calls onResume
        // again.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
            ConfigStore.debug(NativeDecoder.decode(byteArrayOf(), 119), NativeDecoder.decode(byteArrayOf(), 143) + lifecycle.currentState + "]")
            return
        }
        try {
            // A false result leaves started false, so a later call can retry.
            val loaded = performLoad().also {
                started.set(it)
            }
            ConfigStore.debug(NativeDecoder.decode(byteArrayOf(), 25), NativeDecoder.decode(byteArrayOf(), 43) + loaded + "]")
        } catch (e: Exception) {
            e.printStackTrace()
            updateState(AdRequestState.ERROR, e.message ?: "")
            ConfigStore.debug(NativeDecoder.decode(byteArrayOf(), 68), NativeDecoder.decode(byteArrayOf(), 217) + e.message)
        }
    }

    /**
     * 具体实现的加载
     */
    abstract fun performLoad(): Boolean

    /**
     * 获取当前 [LifecycleOwner]
     */
    fun getOwner(): LifecycleOwner? {
        // The constructor's owner takes precedence over the one held by requests.
        return owner ?: requests.getLifecycleOwner()
    }

    //endregion

    companion object {
        /**
         * JvmField exposes TAG as a plain static field to Java callers.
         */
        @JvmField
        val TAG: String = StringDecryptor.decrypt(byteArrayOf(), 179)
    }
}
