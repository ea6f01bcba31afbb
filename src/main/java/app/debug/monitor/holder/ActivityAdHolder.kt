/*
 * Ties ad configuration to an Activity, using its content view as the container and remembering
 * one bound value.
 */
package app.debug.monitor.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.debug.monitor.config.AdConfig

/**
 * Activity 级别的广告容器持有者
 *
 * 持有一个 Activity 引用，容器为该 Activity 的 content 视图。
 */
class ActivityAdHolder(
    override val activity: Activity
) : AdConfig {

    private var boundValue: Any? = null

    override val parent: ViewGroup?
        get() = activity.findViewById<View>(android.R.id.content) as? ViewGroup

    /**
     * Uses equals; before any bind this is false, since boundValue is null.
     */
    override fun isBoundTo(value: Any): Boolean = boundValue == value

    override fun bind(value: Any) {
        boundValue = value
    }

    override fun close() {
        // 无需释放资源
    }
}
