package app.config.refresh

import com.tencent.mmkv.MMKV

/**
 * The refresh gate's stored switches: flag one skips the refresh (the debug panel's switch), flag two is
 * the refresh being on, flag three the last refresh being due; and the interval the last check used.
 */
object AppPrefs {
    private const val FLAG_ONE = "refresh_flag_one"
    private const val FLAG_TWO = "refresh_flag_two"
    private const val FLAG_THREE = "refresh_flag_three"
    private const val TIMESTAMP = "refresh_interval"

    private val store: MMKV get() = MMKV.defaultMMKV()

    @JvmStatic fun isFlagOne(): Boolean = store.decodeBool(FLAG_ONE, false)
    @JvmStatic fun setFlagOne(value: Boolean) { store.encode(FLAG_ONE, value) }
    @JvmStatic fun isFlagTwo(): Boolean = store.decodeBool(FLAG_TWO, true)
    @JvmStatic fun setFlagTwo(value: Boolean) { store.encode(FLAG_TWO, value) }
    @JvmStatic fun isFlagThree(): Boolean = store.decodeBool(FLAG_THREE, false)
    @JvmStatic fun setFlagThree(value: Boolean) { store.encode(FLAG_THREE, value) }
    @JvmStatic fun getTimestamp(): Long = store.decodeLong(TIMESTAMP, 0L)
    @JvmStatic fun setTimestamp(value: Long) { store.encode(TIMESTAMP, value) }
}
