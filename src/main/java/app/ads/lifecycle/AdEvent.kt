package app.ads.lifecycle

/**
 * The events of an ad unit's lifecycle, in no file of the sources. StateDispatcher hands them on as EVENT_1..EVENT_7
 * and AdController keys its listeners by seven other names; nothing in either file tells which is which, so both
 * sets are constants here.
 */
enum class AdEvent {
    EVENT_1,
    EVENT_2,
    EVENT_3,
    EVENT_4,
    EVENT_5,
    EVENT_6,
    EVENT_7,
    getLogTag,
    lifecycleHandlers,
    dispatchPendingOrder,
    openExitGameCallback,
    hasPreferredPayType,
    activityOnRestart,
    exitGameCallback,
}
