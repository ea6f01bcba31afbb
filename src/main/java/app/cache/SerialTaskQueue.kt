package app.cache

import com.Oo.o.Oo.NativeDecoder
import app.logging.Logger2
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A queue to enqueue tasks and execute them serially.
 */
class SerialTaskQueue private constructor() {
    /**
     * The list of tasks in this queue.
     */
    private val tasks: LinkedList<Task> = LinkedList()

    /**
     * Whether or not draining has already been started
     */
    private val draining: AtomicBoolean = AtomicBoolean(false)

    /**
     * Called when a task returns `false` and draining stops
     */
    var onComplete: Runnable? = null

    /**
     * Called when no further task can be taken from the queue
     */
    var onError: Runnable? = null

    /**
     * Drain the tasks from the start of the list to the end.
     *
     * Each task is executed synchronously, and if the task
     * returns `true` then another task is executed.
     */
    suspend fun drain() {
        if (draining.compareAndSet(false, true)) {
            var err = false
            var c = true

            while (c) {
                val next = try {
                    tasks.pop()
                } catch (e: Exception) {
                    err = true
                    break
                }

                c = next?.execute() ?: false
            }

            if (err) {
                onError?.run()
            } else {
                onComplete?.run()
            }
        }
    }

    fun enqueue(task: Task) {
        tasks.offer(task)
    }

    fun createBooleanTask(queue: SerialTaskQueue, function: () -> Boolean): Task {
        val task = BooleanFunctionTask(function)
        queue.enqueue(task)
        return task
    }

    fun createSuspendTask(queue: SerialTaskQueue, function: (kotlin.coroutines.Continuation<Boolean>) -> Unit): Task {
        val task = SuspendFunctionTask(function)
        queue.enqueue(task)
        return task
    }

    abstract class Task {
        abstract suspend fun execute(): Boolean
    }

    /**
     * A task that executes a boolean-returning function.
     */
    class BooleanFunctionTask(private val function: () -> Boolean) : Task() {
        override suspend fun execute(): Boolean {
            return function()
        }
    }

    /**
     * A task that executes a suspendable function.
     */
    class SuspendFunctionTask(private val function: (kotlin.coroutines.Continuation<Boolean>) -> Unit) : Task() {
        override suspend fun execute(): Boolean {
            return suspendCoroutine { continuation ->
                function(SingleResumeContinuation(continuation))
            }
        }
    }

    /**
     * A continuation that can only be resumed once.
     * Subsequent resume calls are logged and otherwise ignored.
     */
    class SingleResumeContinuation(private val delegate: kotlin.coroutines.Continuation<Boolean>) : kotlin.coroutines.Continuation<Boolean> {
        private val resumed = AtomicBoolean(false)

        override val context: kotlin.coroutines.CoroutineContext
            get() = delegate.context

        override fun resumeWith(result: Result<Boolean>) {
            if (resumed.compareAndSet(false, true)) {
                delegate.resumeWith(result)
            } else {
                Logger2.logDebug(NativeDecoder.decode(byteArrayOf(), 147))
            }
        }
    }

    companion object {
        /**
         * Create a task queue.
         */
        @JvmStatic
        fun create(): SerialTaskQueue {
            return SerialTaskQueue()
        }

        /**
         * Create a task queue and launch draining within a coroutine scope.
         */
        fun launch(
            scope: CoroutineScope,
            autoDrain: Boolean = true,
            function: SerialTaskQueue.() -> Unit,
        ): SerialTaskQueue {
            val queue = create()
            function(queue)
            if (autoDrain) {
                scope.launch {
                    queue.drain()
                }
            }
            return queue
        }
    }
}
