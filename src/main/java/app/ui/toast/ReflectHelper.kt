package app.ui.toast

/**
 * 反射工具类.
 * 提供静默的字段访问和方法调用,仅返回值.
 */
object ReflectHelper {

    /**
     * 通过反射获取私有字段的值.
     *
     * @param obj 目标对象,静态字段传null
     * @param clazz 字段所在的类
     * @param fieldName 字段名
     * @return 字段值,失败返回null
     */
    fun <T : Any> getField(obj: Any?, clazz: Class<*>, fieldName: String): T? {
        return try {
            val field = clazz.getDeclaredField(fieldName).apply { isAccessible = true }
            field.get(obj) as? T
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 通过反射调用静态方法.
     *
     * @param clazz 方法所在的类
     * @param methodName 方法名
     * @param paramTypes 参数类型数组
     * @param args 实际参数
     * @return 方法返回值,void方法或失败返回null
     */
    fun <T : Any> invokeStatic(
            clazz: Class<*>,
            methodName: String,
            paramTypes: Array<Class<*>>,
            vararg args: Any?
    ): T? {
        return try {
            val method =
                    clazz.getDeclaredMethod(methodName, *paramTypes).apply {
                        isAccessible = true
                    }
            method.invoke(null, *args) as? T
        } catch (_: Exception) {
            null
        }
    }
}
