/*
 * Requests the package's ungranted dangerous runtime permissions through a one-shot result
 * launcher and reports a single granted or denied boolean to the caller. checkAndRequest does the
 * work, and requestPermissions, requestSafely and requestFromActivity wrap it, each routing that
 * boolean differently. The nested function-type classes turn activity result codes, API responses
 * or booleans into callback calls, and two of them fall back to a permission request when the
 * result is not RESULT_OK. loadSession waits, opens a URL on the main thread, and dispatchMode
 * turns each reported AdAction into an event or a permission request.
 */
package app.permission.flow

import app.common.text.StringDecryptor
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ads.banner.model.Tagged
import app.binding.dependency.EventTracker
import app.cache.kv.KeyValueStore
import app.debug.monitor.ResourceLoader
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import app.task.model.AdAction
import app.task.model.ItemFilter
import app.ui.dialog.NavigationHelper
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PermissionHelper {

    /**
     * Tagged with the object's simple class name, and used for the debug lines in StatusGate and
     * dispatchMode.
     */
    val logger: Logger2.TaggedLogger = Logger2.getTaggedLogger(PermissionHelper::class.java.simpleName)

    /** The runtime (dangerous) permissions the package asks for that the platform has not granted yet. */
    private fun missingPermissions(activity: FragmentActivity): Array<String> {
        val pm = activity.packageManager
        // A package that declares no permissions has a null requestedPermissions, which gives an
        // empty array, so checkAndRequest answers true at once.
        val requested = pm.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: return emptyArray()
        return requested.filter { name ->
            val info = try { pm.getPermissionInfo(name, 0) } catch (e: PackageManager.NameNotFoundException) { null }
            // Only dangerous permissions need a grant at run time. For example, requested
            // [INTERNET, CAMERA] with CAMERA not yet granted gives [CAMERA].
            info != null && info.protection == PermissionInfo.PROTECTION_DANGEROUS &&
                ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
    }

    /** Checks the runtime permissions and requests the missing ones from the activity; answers granted/denied. */
    fun checkAndRequest(activity: FragmentActivity, callback: Consumer<Boolean>) {
        val missing = missingPermissions(activity)
        // When nothing is missing, no launcher is registered and the answer is true.
        if (missing.isEmpty()) {
            callback.accept(true)
            return
        }
        // The launcher is declared first as a nullable var so that the result lambda can refer to
        // it and unregister itself after its single use.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering on the registry directly, rather than with registerForActivityResult, lets
        // this run at any point in the activity's life. The nanoTime suffix keeps the key
        // different for each call.
        launcher = activity.activityResultRegistry.register(
            PermissionHelper::class.java.name + System.nanoTime(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // The answer is true only if the map is non-empty and every entry is true. For
            // example, {CAMERA=true, LOCATION=false} gives false, and an empty map from a
            // cancelled request also gives false.
            callback.accept(result.isNotEmpty() && result.values.all { it })
        }
        launcher.launch(missing)
    }

    /** The same request for a fragment's activity; a denial also goes to [ignoreResultConsumer]. */
    fun requestPermissions(fragment: Fragment, ignoreResultConsumer: Consumer<in Boolean>, resultConsumer: Consumer<in Boolean>) {
        // requireActivity throws if the fragment is not attached to an activity.
        checkAndRequest(fragment.requireActivity()) { granted ->
            if (!granted) ignoreResultConsumer.accept(false)
            resultConsumer.accept(granted)
        }
    }

    fun requestSafely(activity: FragmentActivity, timeout: Long, success: Consumer<Boolean>, error: Consumer<Boolean>?) {
        // A grant goes to success. A denial goes to error as false, or to success as false when
        // error is null.
        checkAndRequest(activity) { granted -> if (granted || error == null) success.accept(granted) else error.accept(false) }
    }

    fun requestFromActivity(activity: FragmentActivity, callback: Consumer<Boolean?>) {
        checkAndRequest(activity) { granted -> callback.accept(granted) }
    }

    /** Marks the time of this start's permission retry in the startup gates' store. */
    fun applyRetryInterval() {
        // This overwrites the value on every call, so it always holds the latest retry.
        app.prefs.KeyValueStore.instance.timestampC = System.currentTimeMillis()
    }

    /** Records the first run's time once, in the startup gates' store. */
    fun recordFirstRunTime() {
        val store = app.prefs.KeyValueStore.instance
        // Zero means the value was never set, so only the first call writes it.
        if (store.timestampB == 0L) store.timestampB = System.currentTimeMillis()
    }

    /**
     * Maps an activity result code to a boolean, where only RESULT_OK gives true and null or any
     * other code gives false.
     */
    class ResultCodeHandler(private val callback: Consumer<Boolean?>) : (Int?) -> Unit {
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

    /**
     * Uses the same mapping as ResultCodeHandler.
     */
    class ActivityResultCallback(private val callback: Consumer<Boolean?>) : (Int?) -> Unit {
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

    /**
     * The callback must not be null, because both branches dereference it with !!. The shared flag
     * lets several gates notify the callback at most once between them.
     */
    class StatusGate(private val timeoutMs: Long, private val callback: Consumer<Boolean?>?, private val flag: AtomicBoolean) :
        (ApiResponse<ItemFilter?>) -> Boolean {
        override fun invoke(response: ApiResponse<ItemFilter?>): Boolean {
            if (response.isSuccess()) {
                EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 202), mapOf(Pair(
                    StringDecryptor.decryptString(byteArrayOf(), 89), NativeDecoder.decodeString(byteArrayOf(), 113))))
                // The load is started only for a successful response. Its tagged result is logged,
                // and only COMPLETED or CLOSED can finish the gate.
                ResourceLoader.getInstance().loadWithDelay(NativeDecoder.decodeString(byteArrayOf(), 209), timeoutMs) { tagged: Tagged<*>? ->
                    logger.debug(NativeDecoder.decodeString(
                        byteArrayOf(),
                        224
                    ) + tagged)
                    val key = tagged?.key
                    when (key) {
                        // The flag makes sure the callback is only notified once
                        AdAction.COMPLETED, AdAction.CLOSED -> if (flag.compareAndSet(false, true)) {
                            callback!!.accept(true)
                        }

                        else -> {}
                    }
                }
            } else {
                // A failed response reports true at once without setting the flag.
                callback!!.accept(true)
            }
            // The gate returns true for every response.
            return true
        }
    }


    /**
     * Suspends for timeoutMs, then opens the URL. Each AdAction that startUrl reports goes to
     * dispatchMode with the same timeout and callbacks.
     */
    private suspend fun loadSession(
        timeoutMs: Long,
        activity: FragmentActivity,
        callback: Consumer<Boolean>,
        safeCallback: Consumer<Boolean>
    ) {
        delay(timeoutMs)
        // Launching in a fresh MainScope runs startUrl on the main thread, whatever dispatcher the
        // caller suspended on.
        MainScope().launch {
            NavigationHelper.startUrl(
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
        success: Consumer<Boolean>,
        error: Consumer<Boolean>?,
        mode: AdAction?
    ) {
        logger.debug("${StringDecryptor.decryptString(byteArrayOf(), 19)}$mode")
        // SHOWN only tracks an event, while CLOSED or FAILED lead on to the permission request.
        // Any other mode, including null, is ignored.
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

    /**
     * For each result, tracks an event and stores a boolean in the imported cache store, then
     * passes the result on unchanged, null included.
     */
    class BooleanForwarder(private val callback: Consumer<Boolean?>) : (Boolean?) -> Unit {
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
            // This store is app.cache.kv.KeyValueStore, not the app.prefs store used for the
            // startup timestamps. The value written is true whatever b is.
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

    /**
     * RESULT_OK reports true. Any other code, or null, falls back to requestFromActivity, so the
     * callback gets the permission outcome instead.
     */
    class ResultCodeLauncher(
        private val callback: Consumer<Boolean?>,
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

    /**
     * Behaves the same as ResultCodeLauncher.
     */
    class ActivityLaunchHandler(private val callback: Consumer<Boolean?>, private val activity: FragmentActivity) :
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
