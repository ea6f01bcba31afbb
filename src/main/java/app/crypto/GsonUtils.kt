/*
 * Wraps Gson so that any exception during parsing or serialization is printed and returned as null
 * instead of thrown; callers must treat null as failure. Each call builds a new Gson instance.
 */
package app.crypto

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    fun <T> fromJson(s: String, c: Class<T>): T? = try {
        Gson().fromJson(s, c)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun <T> fromJsonType(s: String, type: Type): T? = try {
        Gson().fromJson<T>(s, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun toJson(o: Any): String? = try {
        Gson().toJson(o)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun toJson3(o: Any): String? = toJson(o)

    fun <T> fromJson4(s: String, c: Class<T>): T? = fromJson(s, c)
}
