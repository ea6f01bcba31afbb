package app.work.task

/** A backoff worker's last run, kept in the preferences under the worker's class name. */
data class TaskRecord(
    val lastRunAt: Long = 0L,
    val lastRunSuccess: Boolean = false
)
