/*
 * Holds a start and end hour and minute, a title, subtitle, URL and timestamp, all with defaults.
 */
package app.data.model

data class ConfigItem(
    var startHour: Int = 0,
    var startMinute: Int = 0,
    var endHour: Int = 0,
    var endMinute: Int = 0,
    var title: String = "",
    var subtitle: String = "",
    var url: String = "",
    var timestamp: Long = 0L
)
