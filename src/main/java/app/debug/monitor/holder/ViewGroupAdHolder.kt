/*
 * Ties ad configuration to a fixed ViewGroup with no Activity, remembering one bound value that
 * isBoundTo compares with equals.
 */
package app.debug.monitor.holder

import android.app.Activity
import android.view.ViewGroup
import app.debug.monitor.config.AdConfig
import com.Oo.o.Oo.NativeDecoder

/**
 * ViewGroup 级别的广告容器持有者
 *
 * 持有一个固定的 ViewGroup 容器，不关联 Activity，因此 activity 为 null。
 */
class ViewGroupAdHolder(
    private val group: ViewGroup
) : AdConfig {

    private var boundValue: Any? = null

    override val parent: ViewGroup
        get() = group

    /**
     * ViewGroup 层面没有关联的 Activity
     */
    override val activity: Activity?
        get() = null

    override fun isBoundTo(value: Any): Boolean = boundValue == value

    /**
     * Each bind replaces the previous value, and close does not reset it, so isBoundTo keeps
     * matching the last bound value.
     */
    override fun bind(value: Any) {
        boundValue = value
    }

    override fun close() {
        // 无需释放资源
    }

    companion object {
        @JvmField
        val KEY_LABEL = NativeDecoder.decodeString(byteArrayOf(), 26)
    }
}
