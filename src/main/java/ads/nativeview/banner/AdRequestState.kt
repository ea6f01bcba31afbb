package ads.nativeview.banner

import app.task.model.AdAction

/** The state an ad request or loader is put in, under every name its callers use (synonyms are distinct constants). */
enum class AdRequestState {
    NONE,
    IDLE,
    QUEUED,
    FILTERED,
    START,
    RESUME,
    LOADED,
    SKIPPED,
    SUCCESS,
    SILENT_SUCCESS,
    INCOMPLETE,
    VALUE,
    MESSAGE,
    PAUSE,
    STOP,
    CANCEL,
    CANCELED,
    CANCELLED,
    ABORTED,
    FAILED,
    FAILURE,
    ERROR,
    EXPIRED,
    COMPLETED,
    CLOSED,
    DESTROYED,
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
    AppHolder,
    createdAt,
    AdEvent;

    /** True once this state is at or past [other] in the order above. */
    fun reached(other: AdRequestState): Boolean = ordinal >= other.ordinal

    /** The task result of the same name, or null when there is none. */
    fun toEvent(): AdAction? = AdAction.values().firstOrNull { it.name == name }
}
