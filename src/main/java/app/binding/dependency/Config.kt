/*
 * Holds fixed level constants, three names read from StringTable, a tag produced by NativeDecoder
 * and a lazily created counter map. Its static methods accept a level or a context but ignore it,
 * and every query returns false.
 */
package app.binding.dependency

import com.Oo.o.Oo.NativeDecoder
import android.content.Context
import app.text.strings.StringTable

/**
 * Các hằng số cấu hình cùng những hàm không làm gì (no-op) luôn trả về giá trị mặc định.
 */
object Config {
    const val LEVEL_1 = 1
    const val LEVEL_10 = 10
    const val LEVEL_11 = 11
    const val LEVEL_13 = 13
    const val LEVEL_14 = 14
    const val LEVEL_15 = 15
    const val LEVEL_2 = 2
    const val LEVEL_3 = 3
    const val LEVEL_4 = 4
    const val LEVEL_5 = 5
    const val LEVEL_6 = 6
    const val LEVEL_7 = 7
    const val LEVEL_8 = 8
    const val LEVEL_9 = 9
    const val ENABLED: Boolean = true

    @JvmField
    val tag: String = NativeDecoder.decode(byteArrayOf(), 104)
    val primaryName = StringTable.primaryName()
    val secondaryName = StringTable.secondaryName()
    val tertiaryName = StringTable.tertiaryName()
    /**
     * The map is allocated only on the first read through counterMap.
     */
    private val counterMapLazy: Lazy<HashMap<String, Long>> = lazy { HashMap<String, Long>() }
    private val counterMap: HashMap<String, Long> get() = counterMapLazy.value

    @JvmStatic
    fun setLogLevel(level: Int) {
        // no-op
    }

    @JvmStatic
    fun isSupported(): Boolean {
        return false
    }

    @JvmStatic
    fun isDebugMode(): Boolean {
        return false
    }

    /**
     * The context argument is never read, so any context, even one from a different process, gives
     * false.
     */
    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        return false
    }

    @JvmStatic
    fun reportLevel(level: Int) {
        // no-op
    }

    @JvmStatic
    fun setFlushLevel(level: Int) {
        // no-op
    }
}
