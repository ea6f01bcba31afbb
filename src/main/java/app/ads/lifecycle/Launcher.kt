/*
 * Starts SplashActivity or UrlListActivity for a URL and reports the outcome through callbacks.
 * Every launch method ends in launchIntent, which either starts the splash screen and returns
 * true, or reports ACTION_7 for the key and returns false. The other variants only wrap the URL in
 * LaunchParams or reduce the tagged result to its AdAction. Gate checks and listener setup go
 * through the ResourceLoader singleton.
 */
package app.ads.lifecycle

import android.content.Context
import ads.banner.model.Tagged
import app.debug.monitor.ResourceLoader
import app.network.model2.Consumer
import app.task.model.AdAction
import app.task.model.TaskRequest
import com.adsdk.splash.ui.SplashActivity
import com.app.launch.urls.UrlListActivity
import com.Oo.o.Oo.NativeDecoder

object Launcher {

    fun isAllowed(url: String): Boolean {
        return ResourceLoader.getInstance().hasPending(url)
    }

    fun launchIntent(
        context: Context,
        params: SplashActivity.LaunchParams,
        checkGate: Boolean = true,
        callback: Consumer<Tagged<TaskRequest>>? = null
    ): Boolean {
        // The pending check runs only when checkGate is false; with the default true the activity
        // always starts.
        if (checkGate || isAllowed(params.key)) {
            SplashActivity.startActivity(context, params, callback)
            return true
        }
        // On refusal the callback is told synchronously, before false is returned; with no
        // callback nothing is reported.
        callback?.accept(
            Tagged(
                TaskRequest(params.key),
                AdAction.ACTION_7,
                NativeDecoder.decode(byteArrayOf(), 190)
            )
        )
        return false
    }

    fun launchRequest(
        context: Context,
        params: SplashActivity.LaunchParams,
        checkGate: Boolean = true,
        callback: Consumer<AdAction>? = null
    ): Boolean {
        // Adapts the callback so only the Tagged key is forwarded and the TaskRequest is dropped.
        return launchIntent(context, params, checkGate) { tagged ->
            callback?.accept(tagged.key)
        }
    }

    fun openUrls(context: Context, vararg urls: String) {
        UrlListActivity.startActivity(context, urls)
    }

    fun launchUrl(
        context: Context,
        url: String,
        checkGate: Boolean = true,
        callback: Consumer<Tagged<TaskRequest>>? = null
    ): Boolean {
        val params = SplashActivity.LaunchParams(url)
        return launchIntent(context, params, checkGate, callback)
    }

    fun launchUrlWithState(
        context: Context,
        url: String,
        checkGate: Boolean = true,
        callback: Consumer<AdAction>? = null
    ): Boolean {
        return launchRequest(context, SplashActivity.LaunchParams(url), checkGate, callback)
    }

    fun launchUrlUnchecked(
        context: Context,
        url: String,
        callback: Consumer<AdAction>? = null
    ): Boolean {
        // Passes checkGate = true, so this call always reaches SplashActivity and returns true.
        return launchUrlWithState(context, url, checkGate = true, callback)
    }

    fun launchUrlUncheckedWithResult(
        context: Context,
        url: String,
        callback: Consumer<Tagged<TaskRequest>>? = null
    ): Boolean {
        return launchUrl(context, url, checkGate = true, callback = callback)
    }

    fun updateListener(
        url: String,
        listener: Consumer<Tagged<TaskRequest>?>? = null
    ) {
        // With a listener the resource is queried and the result handed to it; without one the URL
        // is only prefetched.
        if (listener != null) {
            ResourceLoader.getInstance().queryResource(url, listener)
        } else {
            ResourceLoader.getInstance().prefetch(url)
        }
    }
}
