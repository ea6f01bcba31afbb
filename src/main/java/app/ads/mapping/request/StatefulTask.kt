package app.ads.mapping.request

import ads.banner.model.Tagged
import ads.queue.AdQueueManager
import app.ad.request.AdRequest
import ads.nativeview.banner.AdRequestState
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.debug.monitor.RequestConfig
import app.network.model2.Consumer
import app.task.model.TaskDescriptor
import app.task.model.AdAction as TaskEvent
import app.task.model.TaskRequest
import com.Oo.o.Oo.NativeDecoder

class StatefulTask(
    val session: TaskRequest,
    val request: TaskDescriptor,
    private val listener: Consumer<Tagged<TaskRequest?>?>? = null,
) :
    AdRequest(session, request) {

    /**
     * Retry count taken from the request.
     */
    override fun getCount(): Int {
        return session.maxRetries
    }

    override fun close() {
        super.close()
    }

    /**
     * Weight taken from the request.
     */
    override fun getStatus(): Int {
        return session.retryCount
    }

    // stable tag created once per instance to avoid repeated string concatenations
    private val tag: String = StringDecryptor.decryptString(byteArrayOf(), 31) + request.name + "]"

    /**
     * [AdRequest] : Schedules the timeout and hands this task to [AdQueueManager].
     */
    public override fun cancel() {
        scheduleTimeout(resolveTimeout())

        AdQueueManager.getInstance().removeAd(this)
    }

    /**
     * [AdRequest] : Reacts to a state change and forwards the matching event and message to the listener.
     */
    public override fun onEvent(event: AdRequestState, message: String) {
        when (event) {
            AdRequestState.COMPLETED -> {
                resolveAndDispatch()
                finishLoad()
                return
            }

            AdRequestState.FAILED, AdRequestState.CANCELLED, AdRequestState.EXPIRED, AdRequestState.DESTROYED -> close()

            else -> {}
        }
        dispatchToListener(event.toEvent(), message)
    }

    /**
     * Restores a missing ad record from [AdCache], logs the outcome and notifies the listener.
     */
    private fun resolveAndDispatch() {
        var success = true
        var warning = ""
        var record = this.record
        if (record == null) {
            record = AdCache.getInstance().createEntry(request)
            if (record == null) {
                warning = StringDecryptor.decryptString(byteArrayOf(), 239) + request.name + "]"
                success = false
            } else {
                // keep the cached record on this task
                this.record = record
            }
        }
        ConfigStore.debug(
            tag,
            NativeDecoder.decodeString(byteArrayOf(), 126) + success + NativeDecoder.decodeString(
                byteArrayOf(),
                174
            ) + warning
        )
        dispatchToListener(AdRequestState.COMPLETED.toEvent(), warning)
    }

    /**
     * Wraps the event with this task's request and hands it to the listener, if both are present.
     */
    private fun dispatchToListener(event: TaskEvent?, message: String) {
        val currentEvent = event ?: return
        val consumer = listener ?: return
        consumer.accept(Tagged(session, currentEvent, message))
    }

    /**
     * Uses the request's own timeout, or the configured one for the descriptor when it is zero.
     */
    private fun resolveTimeout(): Long {
        val configTimeout = session.timeout
        return if (configTimeout == 0L) {
            RequestConfig.getInstance().getRequestTimeout(request)
        } else configTimeout
    }

    // lowest possible priority
    override fun getPriority(): Int {
        return Int.MIN_VALUE
    }
}
