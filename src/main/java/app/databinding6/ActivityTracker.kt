package app.databinding6

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.text.StringDecryptor

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    private val callbacks = ArrayList<Application.ActivityLifecycleCallbacks>()

    companion object {
        val instance: ActivityTracker by lazy { ActivityTracker() }
        val LOG_TAG: String = StringDecryptor.decryptString(byteArrayOf(), 145)
    }

    fun registerCallback(callback: Application.ActivityLifecycleCallbacks) {
        callbacks.add(callback)
    }

    fun unregisterCallback(callback: Application.ActivityLifecycleCallbacks) {
        callbacks.remove(callback)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        callbacks.forEach { it.onActivityCreated(activity, bundle) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        callbacks.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        callbacks.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        callbacks.forEach { it.onActivitySaveInstanceState(activity, bundle) }
    }

    override fun onActivityStarted(activity: Activity) {
        callbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        callbacks.forEach { it.onActivityStopped(activity) }
    }
}
