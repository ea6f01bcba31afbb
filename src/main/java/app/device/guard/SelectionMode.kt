package app.device.guard

/** What [resolveSelection] picks from. */
enum class SelectionMode {
    MID_AD_POSITION
}
