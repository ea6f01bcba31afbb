package app.lifecycle.loader

import app.task.model.TaskRequest

/**
 * Listener that ignores every event; callers override the events they wait for.
 * The numbered hooks are the forms its subclasses override; nothing in the code names which of the events they are.
 */
open class DefaultLogger : LoaderEventListener {
    open fun logEventTwo(request: TaskRequest) {}
    open fun logEventThree(request: TaskRequest) {}
    open fun logEventFive(request: TaskRequest) {}
    open fun logEventEleven(request: TaskRequest) {}
}
