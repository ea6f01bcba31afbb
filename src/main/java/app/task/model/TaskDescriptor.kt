/*
 * Immutable value pairing a task's name and type with its payload text.
 */
package app.task.model

data class TaskDescriptor(
    val name: String,
    val type: String,
    val payload: String
)
