/*
 * Provides extension helpers for views and contexts: a click shortcut, visibility toggles, regex
 * stripping and a toast. The remaining helpers get a Bootstrap instance, either by the given key
 * or by a fixed decrypted name, start it with the receiver context, and log or capture what its
 * callback returns.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.common.text.StringDecryptor
import app.runtime.FragmentUtils
import app.runtime.Logger2
import app.bootstrap.Bootstrap
import com.Oo.o.Oo.NativeDecoder
import java.util.regex.Pattern

@SuppressLint("CheckResult")
fun View.onClick(block: (View) -> Unit) {
    this.setOnClickListener {
        // The block receives the receiver view rather than the listener's own parameter.
        block(this)
    }
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    this.visibility = View.GONE
}

fun String.stripMatches(): String {
    // The pattern is compiled on every call, and every match is removed.
    return Pattern.compile(StringDecryptor.decryptString(byteArrayOf(), 117))
        .matcher(this)
        .replaceAll("")
}

fun showToast(message: String) {
    // The application context lets the toast be shown without an activity.
    Toast.makeText(FragmentUtils.getApplication(), message, Toast.LENGTH_SHORT).show()
}

fun Context.startActivity(key: String) {
    Bootstrap.getInstance(key)
        .start(this) { res ->
            Logger2.instance.logDebug(NativeDecoder.decodeString(byteArrayOf(), 43) + res.message)
        }
}

fun Context.createFragment(key: String): Fragment? {
    return try {
        // The method returns whatever the callback assigned before start returned, and otherwise
        // null.
        var fragment: Fragment? = null
        Bootstrap.getInstance(key)
            .start(this) { res ->
                fragment = res.fragment
            }
        fragment
    } catch (ex: Exception) {
        Logger2.instance.logError(StringDecryptor.decryptString(byteArrayOf(), 251), NativeDecoder.decodeString(byteArrayOf(), 122) + ex.message)
        // Any exception from the lookup or from start yields null.
        null
    }
}

fun Context.navigate(key: String) {
    val result = Bootstrap.getInstance(StringDecryptor.decryptString(byteArrayOf(), 183))
    // The key is not used to choose the instance and is passed through callback before start.
    result.callback(StringDecryptor.decryptString(byteArrayOf(), 21), key)
    result.start(this) { d ->
        Logger2.instance.logDebug(NativeDecoder.decodeString(byteArrayOf(), 255) + d.message)
    }
}
