/*
 * These are Context extensions that open screens and dialogs through Bootstrap launch requests.
 * Each dialog helper gets a request by a decoded name, attaches its arguments as extras, and
 * starts it with a callback that logs the request id. showDialog and showConfigDialog apply the
 * caller's setExtra after their own extras. createFragment reads a fragment out of the start
 * callback instead.
 */
package app.ui.nav

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.Bootstrap
import activity.result.fragment.AdLogger
import activity.result.fragment.LaunchRequest
import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder

/**
 * Returns null for any context that is not a FragmentActivity, such as an application context.
 */
fun Context.asLifecycleOwner(): LifecycleOwner? = this as? FragmentActivity

private fun logFailure(adLogger: AdLogger) {
    Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 58), NativeDecoder.decodeString(byteArrayOf(), 15) + adLogger.getRequestId())
}

fun Context.openAppSettings() {
    // The intent action is the app's package name plus a decoded suffix.
    startActivity(Intent(packageName + NativeDecoder.decodeString(byteArrayOf(), 5)).apply {
        addCategory(StringDecryptor.decryptString(byteArrayOf(), 86))
    })
}

fun Context.createFragment(className: String): Fragment? {
    return try {
        // The fragment is captured from the callback, so it is only set if start runs the callback
        // before returning.
        var fragment: Any? = null
        // The created fragment is handed back through the start callback.
        Bootstrap.getInstance(className)
            .start(this) { adLogger: AdLogger ->
                fragment = adLogger.getFragment()
            }
        // A non-Fragment value throws ClassCastException here, and the catch turns it into null,
        // as it does for any failure in getInstance or start.
        fragment as Fragment?
    } catch (e: Exception) {
        null
    }
}

fun Context.showSimpleDialog(content: String) {
    // The content is the only extra, and no caller hook is offered.
    Bootstrap.getInstance(NativeDecoder.decodeString(byteArrayOf(), 33))
        .apply { putExtra(StringDecryptor.decryptString(byteArrayOf(), 150), content) }
        .start(this) { adLogger ->
            Logger2.logVerboseLegacy(NativeDecoder.decodeString(byteArrayOf(), 239), StringDecryptor.decryptString(byteArrayOf(), 145) + adLogger.getRequestId())
        }
}

fun Context.showDialog(title: String, content: String = "", @ColorInt titleColor: Int? = null, @ColorInt contentColor: Int? = null, setExtra: (LaunchRequest.() -> Unit) = {}) {
    Bootstrap.getInstance(NativeDecoder.decodeString(byteArrayOf(), 194))
        .apply {
            putExtra(NativeDecoder.decodeString(byteArrayOf(), 227), title)
            putExtra(StringDecryptor.decryptString(byteArrayOf(), 129), content)
            // Null colors are passed through unchanged. With the defaults, both color extras
            // receive null.
            putIntExtra(NativeDecoder.decodeString(byteArrayOf(), 75), titleColor)
            putIntExtra(NativeDecoder.decodeString(byteArrayOf(), 77), contentColor)
        }
        .also(setExtra)
        .start(this) { logFailure(it) }
}

fun Context.showConfigDialog(title: String, setExtra: (LaunchRequest.() -> Unit) = {}) {
    Bootstrap.getInstance(NativeDecoder.decodeString(byteArrayOf(), 191))
        .apply {
            putExtra(NativeDecoder.decodeString(byteArrayOf(), 179), title)
        }
        .also(setExtra)
        .start(this) { logResult(it) }
}

private fun logResult(adLogger: AdLogger) {
    Logger2.logVerboseLegacy(StringDecryptor.decryptString(byteArrayOf(), 146), StringDecryptor.decryptString(byteArrayOf(), 180) + adLogger.getRequestId())
}
