/*
 * A scheduled task that, on each run, posts the ad type of the monitor's most prioritized item to
 * the monitor's message LiveData, waits the monitor's timeout between runs, and retries while the
 * monitor is active and has items.
 */
package app.debug.monitor.policy

import app.common.text.StringDecryptor
import app.debug.monitor.MonitorManager
import app.work.task.ScheduledTask
import com.Oo.o.Oo.NativeDecoder

/**
 * 基于监控队列进行广告加载调度
 */
class AdPolicy : ScheduledTask() {

    override val tag: String get() = StringDecryptor.decryptString(byteArrayOf(), 172)

    override suspend fun shouldRun(): Boolean {
        // Returns true in every case; with no item, nothing is posted.
        val item = MonitorManager.getInstance().findMostPrioritized() ?: return true
        // 发布待加载广告类型消息
        MonitorManager.getInstance().getMessageLiveData().postValue(item.descriptor.type)
        return true
    }

    /**
     * The attempt index i is ignored, so the delay stays the same for every retry.
     */
    override fun getDelay(i: Int): Long {
        return MonitorManager.getInstance().getTimeoutMillis()
    }

    override fun shouldRetry(): Boolean {
        return MonitorManager.getInstance().isActive() && MonitorManager.getInstance().getItems().isNotEmpty()
    }

    companion object {
        @JvmField
        val AD_TYPE_KEY = NativeDecoder.decodeString(byteArrayOf(), 144)
    }
}
