/*
 * Hosts one fragment that is resolved during canInitialize. resolveFragment first takes an
 * instance from ExpiringCache and otherwise instantiates a class named in this activity's manifest
 * meta-data, keeping the result in currentFragment. onCreate commits that fragment into
 * containerId when the base class reports it is initialized, and closes the page otherwise.
 * Toolbar navigation and the system back button both route to popBackOrFinish, which pops one
 * back-stack entry or finishes.
 */
package com.talmetec

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import app.cache.ExpiringCache
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.ui.base.BaseActivity
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

/**
 * 通用路由容器基类。
 *
 * Fragment 加载优先级：
 * 1. ExpiringCache
 * 2. meta_data
 * 3. null（canInitialize 返回 false）
 */
@Route(path = "/base/page/container")
open class BaseContainerActivity : BaseActivity() {

    companion object {
        @JvmField
        val TAG_CONTAINER = NativeDecoder.decodeString(byteArrayOf(), 33)
        @JvmField
        val TAG_FRAGMENT = NativeDecoder.decodeString(byteArrayOf(), 244)
    }

    /**
     * Null until resolveFragment runs, and stays null when neither the cache nor the meta-data
     * yields a Fragment.
     */
    private var currentFragment: Fragment? = null

    /** 容器 ID */
    var containerId: Int = android.R.id.content

    /**
     * 获取当前展示的 Fragment
     */
    fun getCurrentFragment(): Fragment? = currentFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Toolbar 返回按钮
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            popBackOrFinish()
        }

        // 系统返回事件
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // The callback is created enabled and is never disabled here, so every system back
            // press goes through popBackOrFinish instead of the default handling.
            override fun handleOnBackPressed() {
                popBackOrFinish()
            }
        })

        // 未完成初始化时关闭
        if (!isInitialized) {
            // Back handlers are already registered at this point, and returning here skips the
            // fragment transaction entirely.
            closePage()
            return
        }

        currentFragment?.let {
            // Replace leaves only this fragment in the container, with its class name as the tag.
            // The transaction is not added to the back stack.
            supportFragmentManager.beginTransaction()
                .replace(containerId, it, it::class.java.name)
                .commit()
        }
    }

    override fun setupContent() {}

    override fun canInitialize(): Boolean {
        resolveFragment()
        // Initialization succeeds only when a fragment was resolved.
        return currentFragment != null
    }

    /**
     * 解析 Fragment 来源（优先级：缓存 → meta_data → null）
     */
    private fun resolveFragment() {
        // 1. 缓存中的 Fragment（最高优先级）
        // 确保缓存实例已创建
        ExpiringCache.getInstance()
        currentFragment = ExpiringCache.getInstance().get(StringDecryptor.decryptString(byteArrayOf(), 46)) as? Fragment
        // A cache hit returns before the meta-data lookup, so that path logs no timing.
        if (currentFragment != null) {
            return
        }

        // 2. meta_data 配置
        val start = System.currentTimeMillis()
        val fragmentClass = try {
            // Any exception during the meta-data lookup becomes null, and a missing bundle or key
            // also gives null.
            val info = packageManager.getActivityInfo(
                ComponentName(this, javaClass), PackageManager.GET_META_DATA)
            info.metaData?.getString(StringDecryptor.decryptString(byteArrayOf(), 193))
        } catch (e: Exception) { null }
        // A null or empty class name skips instantiation and leaves currentFragment null.
        if (!fragmentClass.isNullOrEmpty()) {
            currentFragment = try {
                // This needs a public no-argument constructor. A missing class, a failing
                // constructor, or a type that is not a Fragment all end as null.
                Class.forName(fragmentClass).getConstructor().newInstance() as? Fragment
            } catch (e: Exception) { null }
        }
        // Elapsed time covers only the meta-data lookup and instantiation. For example, start 1000
        // and end 1012 logs a duration of 12 milliseconds.
        val end = System.currentTimeMillis()
        Logger2.getTaggedLogger(NativeDecoder.decodeString(byteArrayOf(), 185)).info(
            "[" + StringDecryptor.decryptString(byteArrayOf(), 149) + NativeDecoder.decodeString(byteArrayOf(), 109) + (end - start) + StringDecryptor.decryptString(byteArrayOf(), 80))
    }

    /**
     * 如有回退栈则 popBackStack，否则 finish
     */
    private fun popBackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
