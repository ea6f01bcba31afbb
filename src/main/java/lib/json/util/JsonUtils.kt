package lib.json.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** JSON helpers over Gson. */
object JsonUtils {
    private val gson = Gson()

    /** The JSON array as a list of [clazz]; null when it does not parse. */
    @JvmStatic
    fun <T> parseList(json: String, clazz: Class<T>): List<T>? = try {
        gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, clazz).type)
    } catch (e: Exception) {
        null
    }
}
