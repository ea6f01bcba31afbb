/*
 * Gson-mapped rank and delay pair, both kept as raw strings.
 */
package app.analytics.model

import com.google.gson.annotations.SerializedName

data class RankDelay(
    @SerializedName("rank") val rank: String,
    @SerializedName("delay") val delay: String,
)
