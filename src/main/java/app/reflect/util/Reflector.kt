package app.reflect.util

import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

object Reflector {

    private var targetClass: Class<*>? = null

    private val TAG = StringDecryptor.decryptString(
        byteArrayOf(), 79
    )

    // Tries the declared method first, then falls back to public (also inherited) methods.
    private fun getMethodSafely(
        methodName: String,
        paramTypes: Array<Class<*>>
    ): Method? = try {
        targetClass!!.getDeclaredMethod(methodName, *paramTypes).apply { isAccessible = true }
    } catch (e: Exception) {
        try {
            targetClass!!.getMethod(methodName, *paramTypes).apply { isAccessible = true }
        } catch (e1: Exception) {
            e1.printStackTrace(); null
        }
    }

    // Tries the declared field first, then falls back to public (also inherited) fields.
    private fun getFieldSafely(fieldName: String): Field? = try {
        targetClass!!.getDeclaredField(fieldName).apply { isAccessible = true }
    } catch (e: Exception) {
        try {
            targetClass!!.getField(fieldName).apply { isAccessible = true }
        } catch (e1: Exception) {
            e1.printStackTrace(); null
        }
    }

    fun setTargetClass(clazz: Class<*>): Reflector {
        targetClass = clazz
        return this
    }

    private fun Array<out Any>.toClassArray(): Array<Class<*>> {
        val list: MutableList<Class<*>> = mutableListOf()

        for (item in this) {
            list.add(item.javaClass)
        }

        return list.toTypedArray()
    }

    fun <T> call(
        receiver: Any? = null,
        methodName: String,
        vararg args: Any
    ): T? {
        var result: Any? = null
        try {
            val method: Method? = getMethodSafely(methodName, args.toClassArray())
            if (method != null) {
                result = method.invoke(receiver, *args)
            }
        } catch (e: Exception) {
            Logger2.logInfoLegacy(
                NativeDecoder.decodeString(
                    byteArrayOf(), 131
                ),
                StringDecryptor.decryptString(
                    byteArrayOf(), 3
                ) + e.message
            )
        }
        return result as T?
    }

    fun <T> getFieldValue(
        receiver: Any? = null,
        fieldName: String
    ): T? {
        var result: Any? = null
        try {
            val field: Field? = getFieldSafely(fieldName)
            if (field != null) {
                result = field.get(receiver)
            }
        } catch (e: Exception) {
            Logger2.logInfoLegacy(
                NativeDecoder.decodeString(
                    byteArrayOf(), 174
                ),
                StringDecryptor.decryptString(
                    byteArrayOf(), 77
                ) + e.message
            )
        }
        return result as T?
    }
}
