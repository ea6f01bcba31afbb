package app.ads.lifecycle

import ads.banner.model.Tagged
import app.network.model2.Consumer
import app.task.model.AdAction
import app.task.model.TaskRequest

/**
 * Hands an ad unit's load result on to AdController as the lifecycle event its listeners are keyed by (in no file
 * of the sources; written from AdController's calls). A result goes to the event whose listener AdController.Builder
 * names alike: ready -> onLoad, shown -> onShow, closed/dismissed/completed -> onClose/onComplete,
 * failed/error -> onFail. Results named like none of them (click and reward have no result name) are not handed on.
 */
class AdCallback(
    private val unit: String,
    private val onEvent: (String, AdEvent, TaskRequest) -> Unit
) : Consumer<Tagged<TaskRequest>?> {
    override fun accept(t: Tagged<TaskRequest>?) {
        val result = t ?: return
        val event = when (result.key) {
            AdAction.READY -> AdEvent.getLogTag
            AdAction.SHOWN -> AdEvent.openExitGameCallback
            AdAction.CLOSED, AdAction.DISMISSED, AdAction.COMPLETED -> AdEvent.lifecycleHandlers
            AdAction.FAILED, AdAction.ERROR -> AdEvent.activityOnRestart
            else -> return
        }
        onEvent(unit, event, result.value)
    }
}
