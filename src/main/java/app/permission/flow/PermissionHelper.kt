package app.permission.flow

import app.common.text.StringDecryptor
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ads.banner.model.Tagged
import app.binding.dependency.EventTracker
import app.cache.kv.KeyValueStore
import app.debug.monitor.ResourceLoader
import app.network.model2.ApiResponse
import app.network.model2.Consumer2
import app.task.model.AdAction
import app.task.model.ItemFilter
import app.ui.dialog.NavigationHelper
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PermissionHelper {

    class ResultCodeHandler(private val callback: Consumer2<Boolean?>) : (Int?) -> Unit {
        fun handleResultCode(integer: Int?) {
            if (integer == null || integer != Activity.RESULT_OK) {
                callback.accept(false)
            } else {
                callback.accept(true)
            }
        }

        override fun invoke(integer: Int?) {
            handleResultCode(integer)
        }
    }

    class ActivityResultCallback(private val callback: Consumer2<Boolean?>) : (Int?) -> Unit {
        fun handleResultCode(integer: Int?) {
            if (integer == null || integer != Activity.RESULT_OK) {
                callback.accept(false)
            } else {
                callback.accept(true)
            }
        }

        override fun invoke(integer: Int?) {
            handleResultCode(integer)
        }
    }

    class StatusGate(private val timeoutMs: Long, private val callback: Consumer2<Boolean?>?, private val flag: AtomicBoolean) :
        (ApiResponse<ItemFilter?>) -> Boolean {
        override fun invoke(response: ApiResponse<ItemFilter?>): Boolean {
            if (response.isSuccess) {
                EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 202), mapOf(Pair(
                    StringDecryptor.decryptString(byteArrayOf(), 89), NativeDecoder.decodeString(byteArrayOf(), 113))))
                ResourceLoader.holder.instance.loadWithDelay(NativeDecoder.decodeString(byteArrayOf(), 209), timeoutMs) { tagged: Tagged ->
                    logger.debug(NativeDecoder.decodeString(
                        byteArrayOf(),
                        224
                    ) + tagged)
                    val key = tagged.key
                    when (key) {
                        // The flag makes sure the callback is only notified once
                        AdAction.COMPLETED, AdAction.CLOSED -> if (flag.compareAndSet(false, true)) {
                            callback!!.accept(true)
                        }

                        else -> {}
                    }
                }
            } else {
                callback!!.accept(true)
            }
            return true
        }
    }


    private suspend fun loadSession(
        timeoutMs: Long,
        activity: FragmentActivity,
        callback: Consumer2<Boolean>,
        safeCallback: Consumer2<Boolean>
    ) {
        delay(timeoutMs)
        MainScope().launch {
            NavigationHelper.instance.startUrl(
                activity,
                StringDecryptor.decryptString(byteArrayOf(), 83)
            ) { mode: AdAction? ->
                dispatchMode(
                    activity,
                    timeoutMs,
                    callback,
                    safeCallback,
                    mode
                )
            }
        }
    }

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    private fun dispatchMode(
        activity: FragmentActivity,
        timeout: Long,
        success: Consumer2<Boolean>,
        error: Consumer2<Boolean>?,
        mode: AdAction?
    ) {
        logger.debug("${StringDecryptor.decryptString(byteArrayOf(), 19)}$mode")
        when (mode) {
            AdAction.SHOWN -> {
                EventTracker.trackEvent2(
                    StringDecryptor.decryptString(byteArrayOf(), 44),
                    mapOf(
                        Pair(
                            StringDecryptor.decryptString(
                                byteArrayOf(),
                                166
                            ),
                            NativeDecoder.decodeString(
                                byteArrayOf(),
                                120
                            )
                        )
                    )
                )
            }

            AdAction.CLOSED, AdAction.FAILED -> requestSafely(
                activity,
                timeout,
                success,
                error
            )

            else -> {}
        }
    }

    class BooleanForwarder(private val callback: Consumer2<Boolean?>) : (Boolean?) -> Unit {
        override fun invoke(result: Boolean?) {
            notifyResult(result)
        }

        fun notifyResult(b: Boolean?) {
            EventTracker.trackEvent2(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    214
                ),
                mapOf(
                    NativeDecoder.decodeString(byteArrayOf(), 69) to StringDecryptor.decryptString(
                        byteArrayOf(),
                        46
                    )
                )
            )
            KeyValueStore.instance
                .putBoolean(
                    StringDecryptor.decryptString(
                        byteArrayOf(),
                        249
                    ), true
                )
            callback.accept(b)
        }
    }

    class ResultCodeLauncher(
        private val callback: Consumer2<Boolean?>,
        private val activity: FragmentActivity
    ) : (Int?) -> Unit {
        override fun invoke(result: Int?) {
            handleResultCode(result)
        }

        fun handleResultCode(integer: Int?) {
            if (integer == null || integer != Activity.RESULT_OK) {
                requestFromActivity(activity, callback)
            } else {
                callback.accept(true)
            }
        }
    }

    class ActivityLaunchHandler(private val callback: Consumer2<Boolean?>, private val activity: FragmentActivity) :
        (Int?) -> Unit {
        fun handleResultCode(integer: Int?) {
            if (integer == null || integer != Activity.RESULT_OK) {
                requestFromActivity(activity, callback)
            } else {
                callback.accept(true)
            }
        }

        override fun invoke(integer: Int?) {
            handleResultCode(integer)
        }

    }
}
