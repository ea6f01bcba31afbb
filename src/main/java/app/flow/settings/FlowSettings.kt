/*
 * Value holder of one keyed, timed setting and its event flow; replay is off unless given.
 */
package app.flow.settings

import kotlinx.coroutines.flow.Flow

data class FlowSettings(
    val key: String,
    val timeout: Long,
    val enabled: Boolean,
    val events: Flow<*>,
    val replay: Boolean = false,
)
