/*
 * Shows short toasts from a fragment or any context, preferring the nearest AppCompatActivity
 * found by unwrapping ContextWrapper layers and otherwise using the application context. The
 * Fragment overloads return early when the fragment has no activity.
 */
package app.router.ext

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.logging.Logger2
import app.common.text.StringDecryptor

/**
 * 查找 AppCompatActivity 上下文
 */
fun findAppCompatActivity(context: Context, hostContext: Context? = null): AppCompatActivity? {
    // When hostContext is given, it is searched and context is ignored.
    var ctx = hostContext ?: context
    while (ctx is ContextWrapper) {
        if (ctx is AppCompatActivity) return ctx
        // An Application or Service has no activity beneath it, so the walk stops here.
        if (ctx is Application || ctx is Service) return null
        ctx = ctx.baseContext ?: return null
    }
    // Reached only when the chain ends in a context that is not a ContextWrapper; its class name
    // is logged.
    Logger2.debug(StringDecryptor.decrypt(byteArrayOf(), 233) + "${ctx.javaClass.simpleName}")
    return null
}

fun Fragment.showFragmentToast(text: CharSequence) {
    // A detached fragment shows no toast.
    val activity = activity ?: return
    val toastContext = findAppCompatActivity(activity, activity)
    val fallbackToast = toastContext ?: activity.applicationContext
    
    Toast.makeText(fallbackToast, text, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(text: CharSequence) {
    val toastContext = findAppCompatActivity(this)
    // A context chain with no AppCompatActivity toasts through the application context.
    val fallbackToast = toastContext ?: this.applicationContext

    Toast.makeText(fallbackToast, text, Toast.LENGTH_SHORT).show()
}

fun Fragment.showFragmentToast(@StringRes resId: Int) {
    val activity = activity ?: return
    val toastContext = findAppCompatActivity(activity, activity)
    val fallbackToast = toastContext ?: activity.applicationContext

    Toast.makeText(fallbackToast, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(@StringRes resId: Int) {
    val toastContext = findAppCompatActivity(this)
    val fallbackToast = toastContext ?: this.applicationContext

    Toast.makeText(fallbackToast, resId, Toast.LENGTH_SHORT).show()
}
