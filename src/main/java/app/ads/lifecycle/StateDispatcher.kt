/*
 * Turns each tagged TaskRequest result into a call to onState with the stored URL and the AdEvent
 * matching its AdAction.
 */
package app.ads.lifecycle

import ads.banner.model.Tagged
import app.network.model2.Consumer
import app.task.model.AdAction
import app.task.model.TaskRequest

class StateDispatcher(
    private val url: String,
    private val onState: (String, AdEvent, TaskRequest) -> Unit
) : Consumer<Tagged<TaskRequest>> {
    override fun accept(result: Tagged<TaskRequest>) {
        // Returns without calling onState when the key is null.
        val state = result?.key ?: return
        // ACTION_1 to ACTION_7 map one-to-one to EVENT_1 to EVENT_7; any other AdAction is
        // ignored.
        when (state) {
            AdAction.ACTION_1 -> onState(url, AdEvent.EVENT_1, result.value)
            AdAction.ACTION_2 -> onState(url, AdEvent.EVENT_2, result.value)
            AdAction.ACTION_3 -> onState(url, AdEvent.EVENT_3, result.value)
            AdAction.ACTION_4 -> onState(url, AdEvent.EVENT_4, result.value)
            AdAction.ACTION_5 -> onState(url, AdEvent.EVENT_5, result.value)
            AdAction.ACTION_6 -> onState(url, AdEvent.EVENT_6, result.value)
            AdAction.ACTION_7 -> onState(url, AdEvent.EVENT_7, result.value)
            else -> {}
        }
    }
}
