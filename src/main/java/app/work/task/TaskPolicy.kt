package app.work.task

/** A task that [TaskWorker] runs by class name: its run, and whether and when it runs again. */
interface TaskPolicy {
    val tag: String

    suspend fun shouldRun(): Boolean

    fun getDelay(attempt: Int): Long

    fun getMaxAttempts(success: Boolean): Int

    fun shouldRetry(): Boolean

    fun onComplete(success: Boolean)
}
