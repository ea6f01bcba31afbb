/*
 * Wraps a descriptor with an id; state and readiness stay mutable.
 */
package app.task.model

import app.network.model2.Supplier

data class TaskEntry(val id: Int, val descriptor: TaskDescriptor) {
    /**
     * Starts at 0 and is not part of equals, hashCode or copy.
     */
    var state: Int = 0
    var readyFlag: Supplier<Boolean>? = null
}
