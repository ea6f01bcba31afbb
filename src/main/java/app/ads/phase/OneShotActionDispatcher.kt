package app.ads.phase

import android.os.Handler
import android.os.Looper
import ads.nativeview.banner.AdRequestState
import app.network.model2.Consumer
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class OneShotActionDispatcher : ActionDispatcher() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val createdAt = System.currentTimeMillis()

    private val itemFlag = AtomicBoolean(false)
    private val secondFlag = AtomicBoolean(false)
    private val loadSession = AtomicBoolean(false)
    private val fourthFlag = AtomicBoolean(false)
    private var busyFlag = AtomicBoolean(false)
    private var CACHE_TTL_MILLIS = AtomicBoolean(false)
    private var instanceLazy = AtomicBoolean(false)
    private var getStore = AtomicBoolean(false)
    private var closedFlag = AtomicBoolean(false)

    fun isSecondFlag(): Boolean = secondFlag.get()
    fun isLoadSession(): Boolean = loadSession.get()
    fun isFourth(): Boolean = fourthFlag.get()
    fun isBusy(): Boolean = busyFlag.get()
    fun isCacheTtl(): Boolean = CACHE_TTL_MILLIS.get()
    fun isInstanceLazy(): Boolean = instanceLazy.get()
    fun isStore(): Boolean = getStore.get()
    fun isClosed(): Boolean = closedFlag.get()
    var currentAction = AdRequestState.NONE
        private set


    fun runOnMain(callback: Consumer<Boolean>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.accept(true)
        } else {
            mainHandler.post { callback.accept(true) }
        }
    }

    open fun updateAction(action: AdRequestState, data: String = "") {
        currentAction = action
    }

    // Forwards each action to updateAction on the main thread, at most once per flag (INSTANCE every time).
    override fun dispatch(action: AdRequestState, data: String) {
        runOnMain {
            when (action) {

                AdRequestState.ITEM -> {
                    if (itemFlag.compareAndSet(false, true)) {
                        updateAction(action, data)
                    }
                }

                AdRequestState.SECOND -> {
                    if (secondFlag.compareAndSet(false, true)) {
                        updateAction(action, data)
                    }
                }

                AdRequestState.LOAD_SESSION, AdRequestState.LOAD_SESSION_ALT -> {
                    if (loadSession.compareAndSet(false, true)) {
                        updateAction(action, data)
                    }
                }

                AdRequestState.FOURTH -> {
                    if (fourthFlag.compareAndSet(false, true)) {
                        updateAction(action, data)
                    }
                }

                AdRequestState.BUSY, AdRequestState.BUSY_ALT -> {
                    if (busyFlag.compareAndSet(false, true)) {
                        updateAction(action, data)
                    }
                }

                AdRequestState.CACHE -> {
                    if (CACHE_TTL_MILLIS.compareAndSet(false, true)) {
                        updateAction(action, data)
                    }
                }

                AdRequestState.INSTANCE -> {
                    instanceLazy.set(true)
                    updateAction(action, data)
                }

                AdRequestState.STORE -> {
                    if (getStore.compareAndSet(false, true)) {
                        updateAction(action, data)
                    }
                }

                AdRequestState.CLOSED -> {
                    if (closedFlag.compareAndSet(false, true)) {
                        updateAction(action, data)
                    }
                }

                else -> {}
            }
        }
    }

    fun elapsedMillis(): Long {
        return System.currentTimeMillis() - createdAt
    }

    companion object {
        @JvmField
        val getSession = NativeDecoder.decodeString(byteArrayOf(), 138)
    }


}
