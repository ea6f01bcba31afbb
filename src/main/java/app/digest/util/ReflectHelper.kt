/*
 * Wraps one Class, set through create, for reflective lookup and use of its methods and fields.
 * call and getField resolve a member by name, first among the class's declared members and then
 * among its public ones including inherited, make it accessible, and invoke or read it on obj,
 * where null targets a static member. A failure at any step ends in a logged message and a null
 * result rather than an exception.
 */
package app.digest.util

import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

class ReflectHelper {

    /**
     * Null until create sets it, so a helper built with the plain constructor throws
     * NullPointerException at targetClass!!, which call and getField catch and turn into null.
     */
    private var targetClass: Class<*>? = null

    companion object Factory {

        private val tag = NativeDecoder.decodeString(byteArrayOf(), 25)

        fun create(clazz: Class<*>): ReflectHelper {

            val helper = ReflectHelper()

            helper.targetClass = clazz

            return helper

        }

    }

    private fun findMethod(name: String, paramTypes: Array<Class<*>>): Method? {

        return try {

            val method = targetClass!!.getDeclaredMethod(name, *paramTypes)

            method.isAccessible = true

            method

        } catch (e: Exception) {

            try {

                val method = targetClass!!.getMethod(name, *paramTypes)

                method.isAccessible = true

                method

            } catch (e2: Exception) {

                e2.printStackTrace()

                null

            }

        }

    }

    private fun findField(name: String): Field? {

        return try {

            val field = targetClass!!.getDeclaredField(name)

            field.isAccessible = true

            field

        } catch (e: Exception) {

            try {

                val field = targetClass!!.getField(name)

                field.isAccessible = true

                field

            } catch (e2: Exception) {

                e2.printStackTrace()

                null

            }

        }

    }

    // Runtime classes of the arguments, used to pick the matching method signature.
    private fun classesOf(objs: Array<out Any>): Array<Class<*>> {

        // Exact runtime classes are used, so a method foo(int) called with an Integer argument is
        // looked up as foo(Integer), is not matched, and call returns null.
        return objs.map { it.javaClass }.toTypedArray()

    }

    @Suppress("UNCHECKED_CAST")
    fun <T> call(obj: Any? = null, methodName: String, args: Array<out Any>): T? {

        try {

            val method = findMethod(methodName, classesOf(args))

            return method?.invoke(obj, *args) as? T

        } catch (e: Exception) {

            Logger2.logInfoLegacy(NativeDecoder.decodeString(byteArrayOf(), 111),
                NativeDecoder.decodeString(byteArrayOf(), 240) + e.message)

            return null

        }

    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getField(obj: Any? = null, fieldName: String): T? {

        return try {

            findField(fieldName)?.get(obj) as? T

        } catch (e: Exception) {

            Logger2.logInfoLegacy(StringDecryptor.decryptString(byteArrayOf(), 27),
                StringDecryptor.decryptString(byteArrayOf(), 242) + e.message)

            return null

        }

    }

}
