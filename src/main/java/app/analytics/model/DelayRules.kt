/*
 * Holds ranking delay settings that Gson fills from the serialized names and turns them into
 * numbers. toDelayMap maps each rank range to its delay. getQueryInvTimeSeconds parses the query
 * interval and falls back to 30.
 */
package app.analytics.model

import com.google.gson.annotations.SerializedName

// Ranking Delay Config Data
class DelayRules(
    // enable
    @SerializedName("enable")
    var enabled: String? = null,
    // query interval
    @SerializedName("queryInvTime")
    var queryInvTime: String? = null,
    @SerializedName("ruleOutList")
    var ruleOutList: MutableList<String?>? = null,
    // delays by rank range
    @SerializedName("delayRank")
    var delayRank: MutableList<RankDelay?>? = null
) {
    fun toDelayMap(): HashMap<kotlin.Pair<Long, Long>, Long> {
        val result: HashMap<kotlin.Pair<Long, Long>, Long> = HashMap()
        // <rank start, rank end, delay>
        if (delayRank != null) {
            // The loop variable shadows the property, and each entry needs non-null rank and delay
            // values.
            for (delayRank in delayRank!!) {
                val ranks =
                    delayRank!!.rank!!.split(com.Oo.o.Oo.NativeDecoder.decodeString(byteArrayOf(-2), 57))
                // Only ranks that split into exactly two parts are kept. Non-numeric bounds or
                // delays become 0.
                if (ranks.isEmpty() || ranks.size != 2) {
                    continue
                }
                val r1 = ranks[0].toLongOrNull() ?: 0L
                val r2 = ranks[1].toLongOrNull() ?: 0L
                val delay = delayRank!!.delay!!.toLongOrNull() ?: 0L
                // Entries with the same range overwrite earlier ones.
                result[kotlin.Pair(r1, r2)] = delay
            }
        }
        return result
    }

    fun getQueryInvTimeSeconds(): Long {
        // "45" gives 45, while null or "abc" gives 30.
        return if (queryInvTime != null && queryInvTime!!.toLongOrNull() != null) queryInvTime!!
            .toLongOrNull()!! else 30
    }
}
