package ads.nativeview.banner

import app.task.model.AdAction

/**
 * What happens to an ad request on its way through the queue (queued, loaded, completed...), to its host page
 * (start, resume, pause...) and to a shown ad (item, second, cache, store, closed...): the constants its callers
 * switch on. They stand in the order a request meets them, so [reached] can tell whether a state is at or past another.
 */
enum class ActionType2 {
    NONE,
    IDLE,
    QUEUED,
    FILTERED,
    SKIPPED,
    START,
    RESUME,
    LOADED,
    AppHolder,
    createdAt,
    AdEvent,
    ITEM,
    SECOND,
    LOAD_SESSION,
    LOAD_SESSION_ALT,
    FOURTH,
    BUSY,
    BUSY_ALT,
    CACHE,
    INSTANCE,
    STORE,
    VALUE,
    MESSAGE,
    INCOMPLETE,
    SUCCESS,
    SILENT_SUCCESS,
    COMPLETED,
    FAILURE,
    FAILED,
    ERROR,
    EXPIRED,
    ABORTED,
    CANCEL,
    CANCELED,
    CANCELLED,
    PAUSE,
    STOP,
    CLOSED,
    DESTROYED;

    /** True once this state stands at or after [state] in the order above. */
    fun reached(state: ActionType2): Boolean = this >= state

    /** The task result key of the same name, for states a listener hears of; null for the rest. */
    fun toEvent(): AdAction? = AdAction.values().firstOrNull { it.name == name }
}
