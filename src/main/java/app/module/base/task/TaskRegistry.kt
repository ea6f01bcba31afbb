package app.module.base.task

import android.app.Application

/** The activity-lifecycle tasks the app's modules hand in. */
class TaskRegistry private constructor() {
    private val tasks = mutableListOf<Application.ActivityLifecycleCallbacks>()

    fun getTasks(): MutableList<Application.ActivityLifecycleCallbacks> = tasks

    companion object {
        private val lazyInstance = lazy { TaskRegistry() }

        @JvmStatic
        fun getInstance(): TaskRegistry = lazyInstance.value
    }
}
