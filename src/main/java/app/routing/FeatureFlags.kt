package app.routing

/** A set of feature bits; each isFlagX() gives the set with that bit on. */
class FeatureFlags private constructor(val bits: Int) {

    fun isFlagOne(): FeatureFlags = FeatureFlags(bits or 1)

    companion object {
        @JvmField
        val DEFAULT = FeatureFlags(0)
    }
}
