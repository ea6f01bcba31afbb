/*
 * Holds string constants, an in-memory key-value cache, a path-joining helper and a navigation
 * shortcut. The constants are all computed once, when the object is first loaded, by NativeDecoder
 * or StringDecryptor. The cache is a single insertion-ordered map, created on first access and
 * shared by put, get and direct getMap callers. navigate hands a path to Router and casts whatever
 * its navigation returns.
 */
package app.databinding10

import app.common.text.StringDecryptor
import app.router.Router
import com.Oo.o.Oo.NativeDecoder

object RouterHelper {
    @JvmField val stringConstant1: String = NativeDecoder.decodeString(byteArrayOf(), 193)
    @JvmField val stringConstant2: String = NativeDecoder.decodeString(byteArrayOf(), 112)
    @JvmField val stringConstant3: String = NativeDecoder.decodeString(byteArrayOf(), 71)
    @JvmField val stringConstant4: String = NativeDecoder.decodeString(byteArrayOf(), 94)
    @JvmField val stringConstant5: String = StringDecryptor.decryptString(byteArrayOf(), 90)
    @JvmField val stringConstant6: String = StringDecryptor.decryptString(byteArrayOf(), 253)
    @JvmField val stringConstant7: String = StringDecryptor.decryptString(byteArrayOf(), 44)
    @JvmField val stringConstant8: String = StringDecryptor.decryptString(byteArrayOf(), 86)
    @JvmField val stringConstant9: String = StringDecryptor.decryptString(byteArrayOf(), 169)
    @JvmField val stringConstant10: String = StringDecryptor.decryptString(byteArrayOf(), 218)
    @JvmField val stringConstant11: String = NativeDecoder.decodeString(byteArrayOf(), 19)
    @JvmField val stringConstant12: String = StringDecryptor.decryptString(byteArrayOf(), 96)
    @JvmField val stringConstant13: String = NativeDecoder.decodeString(byteArrayOf(), 8)
    @JvmField val stringConstant14: String = NativeDecoder.decodeString(byteArrayOf(), 177)
    @JvmField val stringConstant15: String = NativeDecoder.decodeString(byteArrayOf(), 39)
    @JvmField val stringConstant16: String = StringDecryptor.decryptString(byteArrayOf(), 95)
    @JvmField val stringConstant17: String = StringDecryptor.decryptString(byteArrayOf(), 186)
    @JvmField val stringConstant18: String = StringDecryptor.decryptString(byteArrayOf(), 191)
    @JvmField val stringConstant19: String = NativeDecoder.decodeString(byteArrayOf(), 27)
    @JvmField val stringConstant20: String = NativeDecoder.decodeString(byteArrayOf(), 59)
    @JvmField val stringConstant21: String = StringDecryptor.decryptString(byteArrayOf(), 225)
    @JvmField val stringConstant22: String = NativeDecoder.decodeString(byteArrayOf(), 194)
    @JvmField val stringConstant23: String = StringDecryptor.decryptString(byteArrayOf(), 143)
    @JvmField val stringConstant24: String = StringDecryptor.decryptString(byteArrayOf(), 36)
    @JvmField val stringConstant25: String = StringDecryptor.decryptString(byteArrayOf(), 179)
    @JvmField val stringConstant26: String = StringDecryptor.decryptString(byteArrayOf(), 54)
    @JvmField val stringConstant27: String = NativeDecoder.decodeString(byteArrayOf(), 16)
    @JvmField val stringConstant28: String = StringDecryptor.decryptString(byteArrayOf(), 70)
    @JvmField val stringConstant29: String = StringDecryptor.decryptString(byteArrayOf(), 136)
    @JvmField val stringConstant30: String = StringDecryptor.decryptString(byteArrayOf(), 124)

    //缓存Map
    private val mapLazy: MutableMap<String, Any?> by lazy { LinkedHashMap() }
    /**
     * Returns the shared map itself, so writes through it bypass put but are seen by get.
     */
    fun getMap() = mapLazy

    //存一个AnyData
    fun put(key: String, value: Any) {
        // A duplicate key replaces the old value, and the key keeps its original insertion
        // position.
        getMap().put(key, value)
    }

    //取一个AnyData
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? {
        // An absent key yields null. The cast to T is unchecked, so a wrong type fails at the
        // caller's use site, not here.
        return (getMap()[key] ?: null) as T?
    }

    //参数按顺序拼接
    fun join(vararg parts: String?): String {
        // With no arguments the result is the empty string.
        if (parts.isEmpty()) return ""
        val str = StringBuilder()
        for (i in parts.indices) {
            val part = parts[i]
            // Null and empty parts are skipped entirely rather than adding anything.
            if (part.isNullOrEmpty()) continue
            // A part longer than one character that ends with the decrypted suffix loses its last
            // character before appending. A one-character part is appended whole.
            if (part.endsWith(StringDecryptor.decryptString(byteArrayOf(), 74)) && part.length > 1) {
                str.append(part.subSequence(0, part.length - 1))
            } else {
                str.append(part)
            }
        }
        return str.toString()
    }

    //传入一个路由地址,返回对应目标
    @Suppress("UNCHECKED_CAST")
    fun <T> navigate(path: String): T {
        // The unchecked cast means a route resolving to an unexpected type only fails where the
        // caller uses the result.
        return Router.getInstance().build(path).navigation() as T
    }
}
