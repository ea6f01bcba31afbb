package app.adapt

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.text.StringDecryptor
import app.crypto.StringStore
import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

class ActivityTracker private constructor() {

    val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()

    var currentActivity: Activity? = null
        private set

    private val createdActivities = ArraySet<Activity>()
    private val resumedActivities = ArraySet<Activity>()

    private val mutableForeground = MutableLiveData(false)
    val foreground: LiveData<Boolean> = mutableForeground

    companion object {
        private val instanceLazy = lazy { ActivityTracker() }

        @JvmField
        val TAG: String =
            StringDecryptor.decryptString(byteArrayOf(), 131)

        @JvmStatic
        fun getInstance(): ActivityTracker = instanceLazy.value
    }

    fun register(application: Application) {
 application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
    }

    fun isForeground(): Boolean = foreground.value == true

    fun snapshotResumedActivities(): List<Activity> = resumedActivities.toList()

    // Finishes every created activity except the given one.
    fun finishOtherActivities(activity: Activity? = null) {
        for (hosted in createdActivities) {
            if (activity != hosted) hosted.finish()
        }
    }

    fun snapshotCreatedActivities(): List<Activity> = createdActivities.toList()

inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            AppLogger.debug(
                StringStore.value,
                StringDecryptor.decryptString(byteArrayOf(), 133),
                StringDecryptor.decryptString(byteArrayOf(), 94) + activity
            )
            createdActivities.add(activity)
            for (callback in callbacks) {
                callback.onActivityCreated(activity, bundle)
            }
        }
override fun onActivityDestroyed(activity: Activity) {
            AppLogger.debug(
                StringStore.value,
                StringDecryptor.decryptString(byteArrayOf(), 87),
                StringDecryptor.decryptString(byteArrayOf(), 209) + activity
            )
            if (currentActivity == activity) currentActivity = null
            createdActivities.remove(activity)
            for (callback in callbacks) {
                callback.onActivityDestroyed(activity)
            }
        }
override fun onActivityPaused(activity: Activity) {
            AppLogger.debug(
                StringStore.value,
                NativeDecoder.decodeString(byteArrayOf(), 118),
                StringDecryptor.decryptString(byteArrayOf(), 83) + activity
            )
            for (callback in callbacks) {
                callback.onActivityPaused(activity)
            }
        }
override fun onActivityResumed(activity: Activity) {
            AppLogger.debug(
                StringStore.value,
                NativeDecoder.decodeString(byteArrayOf(), 73),
                NativeDecoder.decodeString(byteArrayOf(), 151) + activity
            )
            currentActivity = activity
            resumedActivities.add(activity)
            for (callback in callbacks) {
                callback.onActivityResumed(activity)
            }
        }
override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            AppLogger.debug(
                StringStore.value,
                StringDecryptor.decryptString(byteArrayOf(), 73),
                NativeDecoder.decodeString(byteArrayOf(), 203) + activity
            )
            for (callback in callbacks) {
                callback.onActivitySaveInstanceState(activity, bundle)
            }
        }
override fun onActivityStarted(activity: Activity) {
            AppLogger.debug(
                StringStore.value,
                NativeDecoder.decodeString(byteArrayOf(), 248),
                StringDecryptor.decryptString(byteArrayOf(), 48) + activity
            )
            for (callback in callbacks) {
                callback.onActivityStarted(activity)
            }
        }
override fun onActivityStopped(activity: Activity) {
            AppLogger.debug(
                StringStore.value,
                StringDecryptor.decryptString(byteArrayOf(), 77),
                StringDecryptor.decryptString(byteArrayOf(), 92) + activity
            )
            if (currentActivity == activity) currentActivity = null
            resumedActivities.remove(activity)
            for (callback in callbacks) {
                callback.onActivityStopped(activity)
            }
        }
    }
inner class ForegroundObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            AppLogger.debug(
                StringStore.value,
                StringDecryptor.decryptString(byteArrayOf(), 119),
                NativeDecoder.decodeString(byteArrayOf(), 144)
            )
            mutableForeground.value = true
        }

@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            AppLogger.debug(
                StringStore.value,
                StringDecryptor.decryptString(byteArrayOf(), 227),
                StringDecryptor.decryptString(byteArrayOf(), 201)
            )
            mutableForeground.value = false
        }
    }
}
