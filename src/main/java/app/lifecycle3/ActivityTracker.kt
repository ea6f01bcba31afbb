/*
 * Tracks the app's activities and whether it is in the background, through lifecycle callbacks
 * that run only after register has been called on an Application. Each created activity is kept in
 * a weak map until it is destroyed, which lets finishActivities close the tracked ones. Counts of
 * started and stopped activities drive the background flag. One shared instance is reached through
 * the companion.
 */
package app.lifecycle3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.text.StringDecryptor
import app.debug.DebugSettings
import app.logging.Logger2
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import com.Oo.o.Oo.NativeDecoder
import java.util.WeakHashMap

class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Weak keys let an activity be garbage collected even if its destroy callback never arrives;
     * each value is the simple class name recorded at creation.
     */
    private val activityNames = WeakHashMap<Activity, String>(16)
    var inBackground = false
    /**
     * Goes up in onStart and down in onStop; when it returns to zero, the app is treated as
     * backgrounded.
     */
    private var startedCount = 0

    @Volatile
    var enabled = true
    /**
     * Evaluated on the first read of isDebug and cached after that.
     */
    private val debugFlag = lazy { DebugSettings.isDebug() }

    companion object {
        @JvmField
        val tag = StringDecryptor.decryptString(byteArrayOf(), 238)
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of instance get the
         * same tracker.
         */
        private val instanceLazy = lazy { ActivityTracker() }

        @JvmStatic
        val instance: ActivityTracker get() = instanceLazy.value
    }

    // SDK activities are only finished when they are out-of-app ones
    private fun isTrackable(activity: Activity): Boolean {
        return if (activity is IBase) {
            activity is IOutApp
        } else {
            true
        }
    }

    /**
     * With force, every tracked activity is finished; otherwise only those that pass isTrackable.
     * If DebugSettings.loadSession() is true, the calling thread then blocks for 500 ms.
     */
    fun finishActivities(force: Boolean = false) {
        val activities = activityNames.keys
        Logger2.getTaggedLogger(
            NativeDecoder.decodeString(byteArrayOf(), 14)
        ).debug(
            StringDecryptor.decryptString(byteArrayOf(), 8) + activities.size
        )
        if (activities.isEmpty()) return
        // Loops over a copy, so entries removed from the map during the loop don't disturb it.
        for (activity in activities.toList()) {
            val shouldFinish = if (force) true else isTrackable(activity)
            if (shouldFinish) {
                Logger2.getTaggedLogger(
                    StringDecryptor.decryptString(byteArrayOf(), 214)
                ).info(
                    StringDecryptor.decryptString(byteArrayOf(), 255) + activity.javaClass.name
                )
                activity.finish()
                // Zero resource ids mean no exit animation.
                activity.overridePendingTransition(0, 0)
            }
        }
        if (DebugSettings.loadSession()) {
            Logger2.getTaggedLogger(
                StringDecryptor.decryptString(byteArrayOf(), 234)
            ).debug(
                StringDecryptor.decryptString(byteArrayOf(), 42)
            )
            try {
                Thread.sleep(500)
            } catch (_: InterruptedException) {
            }
        }
    }

    fun register(application: Application) {
        // Removing first keeps a second register call from adding the callback twice, which would
        // double every count.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityNames[activity] = activity.javaClass.simpleName
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityNames.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Any resume brings the app back to the foreground.
        if (inBackground) {
            inBackground = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: A starts (1), B starts (2), A stops (1), B stops (0), so the app is
        // backgrounded once.
        startedCount--
        // the last started activity was stopped: the app went to the background
        if (!inBackground && startedCount == 0) {
            inBackground = true
            onBackgrounded()
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    private fun onBackgrounded() {
    }

    val isDebug: Boolean get() = debugFlag.value
}
