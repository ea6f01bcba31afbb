package app.core.base.lib.ui.task

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A chain of suspending tasks run in order; a task that answers false ends the chain. */
class TaskChain {

    interface Task {
        suspend fun execute(): Boolean
    }

    /** Passes on only the first result, so that a task's callbacks may fire more than once. */
    class SingleResumeContinuation<T>(private val delegate: Continuation<T>) : Continuation<T> {
        private val resumed = AtomicBoolean(false)

        override val context: CoroutineContext
            get() = delegate.context

        override fun resumeWith(result: Result<T>) {
            if (resumed.compareAndSet(false, true)) delegate.resumeWith(result)
        }
    }

    private val tasks = mutableListOf<Task>()

    fun addTask(task: Task): TaskChain {
        tasks.add(task)
        return this
    }

    // True when every task went through.
    suspend fun runTasks(): Boolean {
        for (task in tasks) {
            if (!task.execute()) return false
        }
        return true
    }

    companion object {
        /** A new, empty chain. */
        val isValidated: TaskChain
            get() = TaskChain()
    }
}
