/*
 * Runs one ad-style task for a TaskRequest scope and a TaskDescriptor target, tied to the
 * lifecycle of scope.owner through LifecycleBoundLoader. A DefaultAdRequest is built lazily and
 * reports its state back into updateState, which passes each state that maps to an event on to the
 * listener, tagged with the scope. performLoad runs a series of checks before it hands the work to
 * the record.
 */
package app.cache.repository

import ads.nativeview.banner.AdRequestState
import app.ad.request.AdRequest
import app.ad.request.DefaultAdRequest
import app.common.text.StringDecryptor
import ads.banner.model.Tagged
import app.logging.android.AppLogger
import app.network.model2.Consumer
import app.network.model2.GroupViewsConsumer
import app.task.model.TaskDescriptor
import app.task.model.TaskRequest
import com.Oo.o.Oo.NativeDecoder

internal class SessionHandler(
    private val scope: TaskRequest,
    private val target: TaskDescriptor,
    private val listener: Consumer<Tagged<TaskRequest>>,
) : LifecycleBoundLoader(scope.owner) {

    private val logTag = NativeDecoder.decodeString(byteArrayOf(), 16) + target.name + "]"

    /**
     * The request is created on the first getConfig call, so close or loadContent will build it if
     * nothing has done so yet.
     */
    private val sessionLazy = lazy {
        DefaultAdRequest(scope, target, object : GroupViewsConsumer<AdRequestState, String> {
            override fun accept(state: AdRequestState, status: String) {
                updateState(state, status)
            }
        })
    }

    override fun getConfig(): AdRequest = sessionLazy.value

    override fun performLoad(): Boolean {
        AppLogger.warn(logTag, StringDecryptor.decryptString(byteArrayOf(), 162))

        val record = getConfig().getRecord()
        if (record == null) {
            AppLogger.warn(logTag, NativeDecoder.decodeString(byteArrayOf(), 14))
            return false
        }

        val item = requests.storeLazy
        if (item == null) {
            AppLogger.warn(logTag, NativeDecoder.decodeString(byteArrayOf(), 32))
            return false
        }

        // The stored item must be bound to this handler's toString value, so an item bound to
        // another handler stops the load.
        if (!item.isBoundTo(toString())) {
            AppLogger.warn(logTag, NativeDecoder.decodeString(byteArrayOf(), 72))
            return false
        }

        // A request that is already complete throws an exception instead of returning false.
        if (getConfig().isComplete()) {
            throw Exception(StringDecryptor.decryptString(byteArrayOf(), 11))
        }

        return record.handleAd(scope, requests, getConfig())
    }

    override fun close() {
        super.close()
        getConfig().close()
    }

    override fun loadContent() {
        AppLogger.warn(logTag, StringDecryptor.decryptString(byteArrayOf(), 77))
        getConfig().cancel()
    }

    override fun updateState(state: AdRequestState, status: String) {
        super.updateState(state, status)
        // States whose toEvent is null still reach the superclass but are not passed to the
        // listener.
        state.toEvent()?.let { action ->
            listener.accept(Tagged(scope, action, status))
        }
    }
}
