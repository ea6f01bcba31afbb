package app.task.model

/**
 * The request rules of the current config: its task descriptors, looked up by one of their fields
 * (0 = name, 1 = type, 2 = payload).
 */
class ItemFilter(private val items: List<TaskDescriptor> = emptyList()) {

    fun getItems(): List<TaskDescriptor> = items

    fun findItem(key: String, field: Int): TaskDescriptor? = items.firstOrNull {
        key == when (field) {
            0 -> it.name
            1 -> it.type
            else -> it.payload
        }
    }

    fun matchesPrimary(key: String, field: Int): Boolean = findItem(key, field) != null
}
