/*
 * Starts a download through SyncController the first time any activity that is an AppComponent is
 * resumed, and serves as a single shared set of activity lifecycle callbacks. The resumed flag is
 * set once and never cleared, because pause and the other callbacks do nothing, so isResumed
 * reports whether that first trigger has happened.
 */
package app.cache.repository

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.mapping.SyncController
import app.network.model2.AppComponent
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.atomic.AtomicBoolean

class ForegroundTracker private constructor() : Application.ActivityLifecycleCallbacks {

    private var resumed = AtomicBoolean(false)

    override fun onActivityResumed(activity: Activity) {
        // Activities that are not an AppComponent are ignored and leave the flag unset.
        if (resumed.get() || activity !is AppComponent) return
        resumed.set(true)
        SyncController.runDownload()
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    val isResumed: Boolean
        get() = resumed.get()

    companion object {
        @JvmField
        val TAG = NativeDecoder.decodeString(byteArrayOf(), 159)

        private val instanceLazy = lazy { ForegroundTracker() }

        @JvmStatic
        val instance: ForegroundTracker
            get() = instanceLazy.value
    }
}
