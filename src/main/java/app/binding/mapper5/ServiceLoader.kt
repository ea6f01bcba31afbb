package app.binding.mapper5

import app.bootstrap.Bootstrap

fun <T> loadServices(
    clazz: Class<T>,
    key: String = "",
): List<T> {
    return Bootstrap.getCallback(clazz).apply {
        if (key.isNotEmpty()) {
            setTag(key)
        }
    }.results
}
