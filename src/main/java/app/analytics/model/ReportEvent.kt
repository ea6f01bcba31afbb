package app.analytics.model

import com.google.gson.annotations.SerializedName

/** The activation report's answer: the events the backend wants reported, by name. */
class ReportEvent(
    @SerializedName("events")
    var events: List<String>? = null
)
