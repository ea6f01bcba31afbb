/*
 * Hosts a single fragment chosen at launch. setupContent reads a class name from the intent extras
 * and builds that target through the router, passing the remaining extras as its arguments. It
 * then shows the result in the container returned by getContainerId. When the extras are missing,
 * no name is present, or the route yields something that is not a Fragment, nothing is shown and
 * popBackStackOrFinish runs instead.
 */
package com.garrilio

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import app.common.text.StringDecryptor
import app.device.system.FragmentNavigator
import app.device.system.LogUtil
import app.device.system.WindowUtils
import app.ui.base.BaseActivity
import app.router.Router
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

/**
 * 通用容器Activity，通过路由加载 Fragment 并展示
 *
 * 关键特性：
 * 1. 按 extras 中的路由加载 Fragment
 * 2. 支持传递参数
 */
@Route(path = "/open/activity/container")
open class OpenContainerActivity : BaseActivity() {

    companion object {
        @JvmField
        val TAG = NativeDecoder.decodeString(byteArrayOf(), 154)
    }

    /**
     * 容器的 R.id（子类可以覆盖此方法来自定义容器 ID）
     *
     * 默认使用 android.R.id.content（整个窗口内容区）
     *
     * @return 容器的 R.id
     */
    open fun getContainerId(): Int = android.R.id.content

    override fun onPrepare(savedInstanceState: Bundle?) {
        WindowUtils.setImmersiveWindow(window)
        findViewById<Toolbar>(R.id.toolbar)
    }

    /**
     * 处理返回栈或关闭当前外壳。
     */
    fun popBackStackOrFinish() {
        // Back stack entries take priority. The activity finishes only once the stack is empty, so
        // a single call closes at most one level.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun setupContent() {
        val extras = intent.extras
        val fragment = if (extras == null) {
            LogUtil.info(StringDecryptor.decryptString(byteArrayOf(), 242), StringDecryptor.decryptString(byteArrayOf(), 54))
            null
        } else {
            val fragmentClassName = extras.getString(StringDecryptor.decryptString(byteArrayOf(), 181))
            if (fragmentClassName != null) {
                LogUtil.warning(TAG, StringDecryptor.decryptString(byteArrayOf(), 104) + fragmentClassName)
                // One entry is removed from extras before they are forwarded, so only the rest
                // reach the routed target as its arguments.
                extras.remove(NativeDecoder.decodeString(byteArrayOf(), 63))
                // The as? cast gives null when navigation returns anything other than a Fragment,
                // and that null leads to the fallback below.
                Router.getInstance().build(fragmentClassName).with(extras).navigation() as? Fragment
            } else {
                LogUtil.info(NativeDecoder.decodeString(byteArrayOf(), 169), StringDecryptor.decryptString(byteArrayOf(), 119))
                null
            }
        }

        // 显示 Fragment，没有则返回
        LogUtil.warning(StringDecryptor.decryptString(byteArrayOf(), 13), StringDecryptor.decryptString(byteArrayOf(), 125) + fragment)
        fragment?.let {
            FragmentNavigator.show(
                fragmentManager = supportFragmentManager,
                fragment = it,
                containerId = getContainerId()
            )
        } ?: run {
            // With no fragment to display, this pops one back-stack entry or, when there is none,
            // finishes the activity.
            popBackStackOrFinish()
        }
    }
}
