/*
 * Stores one AppInfo shared across the process; the first successful setIfAbsent wins, and every
 * later call returns false and leaves it unchanged.
 */
package app.download.holder

import java.util.concurrent.atomic.AtomicReference

/**
 * 单例持有器，实例只能设置一次
 */
object InstanceHolder {
    private val reference = AtomicReference<AppInfo>()
    val instance: AppInfo
        get() = reference.get()

    fun setIfAbsent(appInfo: AppInfo): Boolean {
        return reference.compareAndSet(null, appInfo)
    }
}
