package app.lifecycle.loader

import app.task.model.TaskRequest

/**
 * Listener that ignores every event; callers override the events they wait for.
 * The numbered hooks are LoaderEventListener's events by number (the first commit named them onTaskEvent1..14):
 * hook N is event N, so each event hands its request to its hook.
 */
open class DefaultLogger : LoaderEventListener {
    open fun logEventTwo(request: TaskRequest) {}
    open fun logEventThree(request: TaskRequest) {}
    open fun logEventFive(request: TaskRequest) {}
    open fun logEventEleven(request: TaskRequest) {}

    override fun onLoadOnce(taskRequest: TaskRequest) = logEventTwo(taskRequest)
    override fun onComplete(taskRequest: TaskRequest) = logEventThree(taskRequest)
    override fun onRewardOnce(taskRequest: TaskRequest) = logEventFive(taskRequest)
    override fun onReward(taskRequest: TaskRequest) = logEventEleven(taskRequest)
}
