package app.task.model

import app.network.model2.Observable2

data class TaskEntry(val id: Int, val descriptor: TaskDescriptor) {
    var state: Int = 0
    var readyFlag: Observable2<Boolean>? = null
}
