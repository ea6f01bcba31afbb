/*
 * Adapts an RxJava Scheduler into a java.util.concurrent.Executor, running each command on it.
 */
package app.router.executor

import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Executor

class SchedulerExecutor(private val scheduler: Scheduler) : Executor {
    override fun execute(command: Runnable) {
        scheduler.scheduleDirect(command)
    }
}
