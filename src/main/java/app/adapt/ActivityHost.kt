/*
 * Lazily created process-wide host that holds the active adaptation policy and a logging switch.
 * start runs only once: it stores the policy, resets time sync, configures screen adaptation
 * through AdParamChecker, and then marks startedLive true, so any later call returns early.
 */
package app.adapt

import com.Oo.o.Oo.NativeDecoder
import androidx.lifecycle.MutableLiveData
import app.logging.android.AppLogger
import app.logging.android.RootLogger
import app.network.model2.AdaptPolicy
import app.timing.base.TimingSource
import app.timesync.TimeSync

class ActivityHost private constructor() {

    /**
     * Setting this also sets the root logger's enabled flag, so the two stay in step.
     */
    var enabled = false
        set(value) {
            field = value
            RootLogger.getInstance().enabled = value
        }

    var policy: AdaptPolicy = TimingSource()

    /** 是否已经 start */
    val startedLive = MutableLiveData(false)
    /** 是否已经加载完成 */
    val loadedLive = MutableLiveData(false)

    val isStarted: Boolean
        get() = startedLive.value ?: false

    fun start(policy: AdaptPolicy) {
        if (isStarted) return
        AppLogger.i(NativeDecoder.decode(byteArrayOf(), 156), NativeDecoder.decode(byteArrayOf(), 253))
        this.policy = policy

        TimeSync.getInstance().resetSync()

        AdParamChecker.init()

        // This is set last, so isStarted stays false until all the setup above has finished.
        // LiveData setValue must be called on the main thread.
        startedLive.value = true
        AppLogger.i(NativeDecoder.decode(byteArrayOf(), 44), NativeDecoder.decode(byteArrayOf(), 115))
    }

    companion object {
        private val lazyHost = lazy { ActivityHost() }

        @JvmStatic
        fun getInstance() = lazyHost.value

        @JvmField
        val tag = NativeDecoder.decode(byteArrayOf(), 47)
    }
}
