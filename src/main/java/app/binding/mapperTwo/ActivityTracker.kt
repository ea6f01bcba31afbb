/*
 * Tracks which activities exist, which are resumed and which one is current, plus whether the
 * whole process is in the foreground. Nothing is tracked until register has been called. Activity
 * callbacks fill two insertion-ordered sets and set or clear currentActivity, while process
 * lifecycle events drive foregroundState. The manual setter and clear method write the same
 * currentActivity field the callbacks use, so the most recent write wins.
 */
package app.binding.mapperTwo

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.Oo.o.Oo.NativeDecoder

/**
 * Activity 状态跟踪器。
 */
@SuppressLint("StaticFieldLeak")
object ActivityTracker : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Returns the same singleton, so ActivityTracker.instance and ActivityTracker are
     * interchangeable.
     */
    val instance: ActivityTracker get() = this

    /**
     * 当前仍存活且最新被系统切到前台的 Activity。
     */
    @JvmField
    var currentActivity: Activity? = null

    init {
        NativeDecoder.decodeString(byteArrayOf(), 66)
    }

    /**
     * 所有已经 `onResume` 但尚未 `onPause` 的 Activity。
     */
    val resumedActivities: LinkedHashSet<Activity> = linkedSetOf()

    /**
     * 已创建但尚未销毁的 Activity 集合。
     */
    val createdActivities: LinkedHashSet<Activity> = linkedSetOf()

    /**
     * 进程级前台状态。
     */
    val foregroundState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 手动注册生命周期回调。
     */
    fun register(application: Application) {
        // Both registrations are needed: the first feeds the activity sets and currentActivity,
        // the second drives foregroundState. A second call registers the activity callbacks again,
        // but the sets ignore duplicates.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The set keeps creation order, and an activity added twice is stored once.
        createdActivities += activity
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        // The last resumed activity wins: if A resumes and then B, currentActivity is B.
        currentActivity = activity
        resumedActivities += activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Pausing does not clear currentActivity, so a paused but still visible activity stays
        // current.
        resumedActivities -= activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Identity check: if A resumes, then B resumes and A stops, currentActivity stays B.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
        // The reference is dropped here as well, so destroyed activities are not kept in the set.
        createdActivities -= activity
    }
    /**
     * 进程切到前台时更新进程级状态。
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // The value is set from process lifecycle events, which arrive on the main thread as
        // LiveData.setValue requires.
        foregroundState.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        // The process is reported as background on stop, not on pause.
        foregroundState.value = false
    }

    /**
     * 手动设置当前 Activity。
     */
    fun setCurrentActivity(activity:Activity?)
    {
        // This overrides what the callbacks set, until the next resume or a stop or destroy of the
        // same instance.
        currentActivity = activity;
    }

    /**
     * 若 [activity] 是当前 Activity，则清空该引用。
     */
    fun clearCurrentActivity(activity:Activity?)
    {
        // A null argument only matches when currentActivity is already null, so nothing changes.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }
}
