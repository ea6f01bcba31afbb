package app.debug.monitor.holder

import android.app.Activity
import android.view.ViewGroup

/**
 * AdHolder 工厂函数
 *
 * 提供便捷方法创建不同类型的 AdHolder
 */

/**
 * 创建 Activity 级别的 AdHolder
 *
 * @param activity Activity 实例
 * @return ActivityAdHolder
 */
fun forActivity(activity: Activity): ActivityAdHolder {
    return ActivityAdHolder(activity)
}

/**
 * 创建 ViewGroup 级别的 AdHolder
 *
 * 注意：
 * - ViewGroup 不绑定 Activity（activity 为 null）
 *
 * @param group ViewGroup 容器
 * @return ViewGroupAdHolder
 */
fun forViewGroup(group: ViewGroup): ViewGroupAdHolder {
    return ViewGroupAdHolder(group)
}
