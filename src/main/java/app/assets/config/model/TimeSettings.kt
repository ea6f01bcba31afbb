package app.assets.config.model

import java.util.TimeZone

/** The device's time settings as the debug panel prints them: the default zone and its offset. */
class TimeSettings {
    private val zone: TimeZone = TimeZone.getDefault()

    override fun toString(): String = "${zone.id}(${zone.rawOffset})"
}
