package app.task.model

/** What became of a task (an ad or page request): the key of its Tagged result, as the callers switch on it. */
enum class AdAction {
    READY,
    LOADING,
    SHOWN,
    COMPLETED,
    CLOSED,
    DISMISSED,
    FAILED,
    ERROR,
    DESTROYED,
    SYNC,
    PAUSE,
    CANCEL,
    DISMISS,
    RETRY,
    loadSession,
    createdAt,
    SplashAdManager,
    ACTION_1,
    ACTION_2,
    ACTION_3,
    ACTION_4,
    ACTION_5,
    ACTION_6,
    ACTION_7,
}
