package app.activity.grant

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * One step of the startup chain (ProgressViewModel): [execute] does the step's work; [runTask] runs it
 * within [timeout] (when > 0). A step that runs out of time or throws reports a failure.
 */
abstract class TimeoutTask {

    open val tag: String
        get() = javaClass.simpleName

    /** Milliseconds the step may take; 0 or less: no limit. */
    open val timeout: Long
        get() = 0L

    abstract suspend fun execute(): Result<Boolean>

    suspend fun runTask(): Result<Boolean> {
        val limit = timeout
        return try {
            if (limit > 0) withTimeout(limit) { execute() } else execute()
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
