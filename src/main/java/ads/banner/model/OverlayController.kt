package ads.banner.model

import android.content.Context
import app.task.model.AdAction
import app.task.model.TaskDescriptor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A handle on one placement's overlay (see ActivityHost.createHandle): the placement and its ad item once bound,
 * the last state dispatched, and whether it was dismissed.
 */
abstract class OverlayController(val context: Context) {

    /** Set once the overlay is dismissed or destroyed. */
    val dismissedFlag = AtomicBoolean(false)

    var placement: TaskDescriptor? = null
        private set

    var item: ActivityHost? = null
        private set

    var lastAction: AdAction? = null
        private set

    var lastMessage: String = ""
        private set

    fun bind(placement: TaskDescriptor, item: ActivityHost) {
        this.placement = placement
        this.item = item
    }

    /** Records the state the overlay's ad went into. */
    open fun dispatch(action: AdAction, message: String) {
        lastAction = action
        lastMessage = message
    }

    open fun dismiss() {}

    open fun isReady() {}
}
