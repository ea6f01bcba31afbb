/*
 * Holds a splash screen until a session result arrives or a timeout ends, then hands true to the
 * caller's callback. startWaiting stores the callback, pauses the cache, observes the session
 * result LiveData and launches a timed coroutine. Both paths call complete. complete clears the
 * callback and cancels the timer, so later triggers find nothing to call. The LiveData path needs
 * a logged-in session. The timer path passes forceContinue and so completes even without one.
 */
package app.permission.flow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.network.model2.Consumer
import app.binding.dependency.SdkInitializer
import app.cache.holder.CacheFacade
import app.common.text.StringDecryptor
import app.databinding.cache.NetworkUtils
import app.device.system.LogUtil
import app.logging.Logger2
import app.prefs.KeyValueStore
import app.session.repository.SessionRepository
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 等待会话结果或延时结束，然后只回调一次结果。
 */
class AdManager private constructor() {

    companion object {
        private val presetText = StringDecryptor.decryptString(byteArrayOf(), 244)

        /**
         * The getter gets a different JVM name so it cannot clash with the getInstance() function
         * below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy { AdManager() }

        fun getInstance(): AdManager = instance
    }

    // 核心回调接口
    private var resultCallback: Consumer<Boolean>? = null
    /**
     * Keeps the timeout coroutine so complete can cancel it once a result is delivered.
     */
    private var delayJob: Job? = null

    /**
     * The login check only looks at whether the current session is non-null, and it logs when the
     * session is missing.
     */
    private fun isLoggedIn(): Boolean {
        return if (SessionRepository.getInstance().session == null) {
            Logger2.i(NativeDecoder.decode(byteArrayOf(), 104), NativeDecoder.decode(byteArrayOf(), 105))
            false
        } else {
            true
        }
    }

    /**
     * 统一的结果出口，回调只触发一次。
     */
    private fun complete(source: String, forceContinue: Boolean = false): Boolean {
        Logger2.i(StringDecryptor.decryptString(byteArrayOf(), 90), StringDecryptor.decryptString(byteArrayOf(), 239) + source + StringDecryptor.decryptString(byteArrayOf(), 198) + forceContinue)

        // 未登录且不是强制继续时直接返回 false；强制继续时不检查登录
        if (!forceContinue && !isLoggedIn()) {
            // Returning early leaves the callback and timer in place, so the timeout can still
            // complete the wait later.
            return false
        }

        Logger2.i(NativeDecoder.decode(byteArrayOf(), 140), NativeDecoder.decode(byteArrayOf(), 214))
        // 记录完成时间
        KeyValueStore.instance.timestampA = System.currentTimeMillis()
        // 回调结果并清理
        resultCallback?.accept(true)
        // Clearing the callback means a repeat call, such as a second LiveData emission, does not
        // notify again, though the timestamp above is still rewritten.
        resultCallback = null
        // Cancelling the timer stops it from forcing a second completion after the session path
        // has already finished.
        delayJob?.cancel()
        delayJob = null
        return true
    }

    /**
     * 开始等待：保存回调，监听会话结果，并启动延时任务。
     */
    fun startWaiting(splashActivity: FragmentActivity, callback: Consumer<Boolean>) {
        // Each call overwrites the callback, so a callback from an earlier unfinished wait is
        // dropped.
        resultCallback = callback

        CacheFacade.pause()

        // 会话结果有值时完成
        SessionRepository.getInstance().resultLiveData.observe(splashActivity) { config ->
            if (config != null) {
                // Null emissions are ignored, and even a non-null value completes only when a
                // session exists.
                complete(StringDecryptor.decryptString(byteArrayOf(), 161))
            }
        }

        // 延时结束后强制完成
        delayJob = splashActivity.lifecycleScope.launch {
            // The coroutine runs in the activity's lifecycleScope, so destroying the activity
            // cancels the timeout before it completes.
            val delayTime = getDelayMillis()
            // 记录延时时长
            Logger2.i(StringDecryptor.decryptString(byteArrayOf(), 220), StringDecryptor.decryptString(byteArrayOf(), 63) + delayTime)
            // When offline, the delay is 0 and the coroutine completes almost at once, bypassing
            // the login check.
            delay(delayTime)
            complete(NativeDecoder.decode(byteArrayOf(), 179), forceContinue = true)
        }

        // 记录该调用的耗时
        val label = StringDecryptor.decryptString(byteArrayOf(), 118)
        val start = System.currentTimeMillis()
        // The pending action runs synchronously on the calling thread, and its wall-clock duration
        // in milliseconds is logged.
        SdkInitializer.runPendingAction()
        val duration = System.currentTimeMillis() - start
        LogUtil.debug(StringDecryptor.decryptString(byteArrayOf(), 31), "[" + label + StringDecryptor.decryptString(byteArrayOf(), 99) + duration + NativeDecoder.decode(byteArrayOf(), 254))
    }

    /**
     * 计算延时时长：检查不通过时为 0，否则为 3 秒。
     */
    fun getDelayMillis(): Long {
        val context = AppContext.getApplication()
        val available = NetworkUtils.isNetworkAvailable(context)

        // For example, without a network the method returns 0, and with a network it always
        // returns 3000.
        return if (!available) {
            0L
        } else {
            val timestampD = KeyValueStore.instance.timestampD
            // 各分支结果相同
            when {
                timestampD < 1000L -> 3000L
                timestampD == 1000L -> 3000L
                else -> 3000L
            }
        }
    }
}
