/*
 * Shows a splash ad in a full-screen activity and reports its outcome to a consumer supplied by
 * the caller. startActivity stores the consumer in a static map under the params key and launches
 * the activity with the params as an Intent extra. initData reads the params back, and one second
 * later loadAd takes the consumer out of the map and asks ResourceLoader to load the ad into the
 * frame container. Setup of the loaded task goes through deliverResult, and status updates go
 * through proceed. onDestroy clears the consumer and gives it a last result: either the one
 * proceed stored or a new ERROR.
 */
package com.adsdk.splash.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import androidx.appcompat.widget.FullNativeRender
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.text.StringDecryptor
import app.debug.monitor.ResourceLoader
import ads.banner.model.Tagged
import app.task.model.AdAction
import app.task.model.TaskRequest
import app.debug.monitor.holder.ViewGroupAdHolder
import app.sdk.core.base.AdViewModel
import app.viewmodel.binding.BindingActivity
import app.network.model2.Consumer
import app.asset.cache.Logger2 as AdConfig
import app.crypto.StatusBarUtils
import ui.databinding.layouts.ProgressBinding
import com.qq.e.base.IOutApp
import com.rkwh.ztztzs.R
import com.Oo.o.Oo.NativeDecoder
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 开屏广告页面
 * 负责加载并展示开屏广告
 */
class SplashActivity : BindingActivity<
        ProgressBinding, AdViewModel>(), IOutApp {

    /**
     * Set in initData from the Intent extra; it is null when the extra is missing or is not a
     * LaunchParams.
     */
    private var params: LaunchParams? = null
    /**
     * Taken from pendingRequests in loadAd and nulled in onDestroy, so the final delivery in
     * onDestroy happens at most once per held consumer.
     */
    private var callback: Consumer<Tagged<TaskRequest>>? = null
    /**
     * Stays false until the first onResume has run, so that first onResume never finishes the
     * page.
     */
    private var resumed = false
    /**
     * Stored by proceed for ERROR or CLOSED, and handed to the consumer in onDestroy instead of a
     * generated error.
     */
    private var result: Tagged<TaskRequest>? = null

    /**
     * 加载广告并显示
     */
    private fun loadAd() {

        val adLaunchParams = params
        val key = adLaunchParams?.key

        if (adLaunchParams == null || key.isNullOrEmpty()) {
            AdConfig.log(
                StringDecryptor.decrypt(byteArrayOf(), 139),
                NativeDecoder.decode(byteArrayOf(), 146) + adLaunchParams
                        + NativeDecoder.decode(byteArrayOf(), 77) + key
                        + NativeDecoder.decode(byteArrayOf(), 248),
            )
            finish()
            return
        }
        callback = pendingRequests[adLaunchParams.key]
        // A null here covers both a missing entry and an entry stored with a null consumer,
        // because startActivity accepts a null callback.
        if (callback == null) {
            AdConfig.log(
                StringDecryptor.decrypt(byteArrayOf(), 114),
                StringDecryptor.decrypt(byteArrayOf(), 42),
            )
            finish()
            return
        }
        // Removing the entry lets a later startActivity with the same key launch again.
        pendingRequests.remove(adLaunchParams.key)
        // The first lambda receives the task for setup; the second receives status results, and a
        // null result is ignored.
        ResourceLoader.getInstance().loadWithSetup(
            key,
            ViewGroupAdHolder(binding.frameContainer),
            this,
            { task -> deliverResult(adLaunchParams, task) },
            { adResult -> adResult?.let { proceed(this, adLaunchParams, it) } },
        )
    }

    override fun createViewModel(): AdViewModel {
        return ViewModelProvider(this).get(
            AdViewModel::class.java
        )
    }

    /**
     * 设置窗口：沉浸式状态栏、隐藏标题栏、窗口背景色
     */
    override fun setupWindow() {
        val window: Window = getWindow()
        StatusBarUtils.setImmersiveMode(window)

        actionBar?.hide()
        supportActionBar?.hide()

        // mode is passed to ColorDrawable as a color int; 0 keeps the default window background.
        params?.mode?.let { mode ->
            if (mode != 0) {
                getWindow()?.setBackgroundDrawable(ColorDrawable(mode))
            }
        }

        val adLaunchParams = params
        if (adLaunchParams != null && !adLaunchParams.skippable) {
            binding.overlayContainer.visibility = View.GONE
        }
    }

    /**
     * 设置监听器
     */
    override fun setupListeners() {
    }

    /**
     * 获取布局资源ID
     */
    override fun getLayoutId(): Int {
        return R.layout.wjm
    }

    /**
     * 收到新的 Intent 时重新初始化数据
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.initData(null)
    }

    /**
     * 读取启动参数，延迟 1 秒后在主线程加载广告
     */
    override fun initData(savedInstanceState: Bundle?) {
        val parcelableExtra = intent.getParcelableExtra<Parcelable>(EXTRA_KEY)
        this.params = parcelableExtra as? LaunchParams
        // The delay runs in lifecycleScope, so destroying the page within the first second cancels
        // it. loadAd itself is launched in a separate MainScope on the main thread.
        this.lifecycleScope.launch {
            delay(1000L)
            MainScope().launch {
                loadAd()
            }
        }
    }


    /**
     * 再次回到前台且未标记完成时关闭页面
     */
    public override fun onResume() {
        super.onResume()
        // Example: on the first resume, resumed is false and nothing happens. If the user leaves
        // and comes back before SHOWN sets finished, the page closes.
        if (params?.finished != true && this.resumed) {
            finish()
        }
        this.resumed = true
    }

    /**
     * 页面销毁时若尚未得到结果，则回调一个默认结果
     */
    public override fun onDestroy() {
        super.onDestroy()
        val consumer = this.callback
        this.callback = null
        if (consumer != null) {
            // The message depends on whether proceed saw SHOWN before the page was destroyed.
            val message = if (this.params?.finished == true) {
                StringDecryptor.decrypt(byteArrayOf(), 29)
            } else {
                StringDecryptor.decrypt(byteArrayOf(), 240)
            }
            consumer.accept(
                this.result ?: Tagged(
                    TaskRequest(this.params?.key ?: ""),
                    AdAction.ERROR,
                    message,
                )
            )
        }
    }

    /**
     * 开屏广告启动参数
     */
    @Parcelize
    data class LaunchParams(
        var key: String,
        var skippable: Boolean = true,
        var finished: Boolean = false,
        var adId: String? = null,
        var adTag: String? = null,
        var mode: Int = 0
    ) : Parcelable

    companion object {
        /**
         * Shared by all instances. A non-null entry for a key marks a request in progress and
         * blocks duplicate launches.
         */
        private val pendingRequests: HashMap<String, Consumer<Tagged<TaskRequest>>?> = HashMap()

        @JvmField
        val TAG: String = NativeDecoder.decode(byteArrayOf(), 65)

        private val EXTRA_KEY: String = StringDecryptor.decrypt(byteArrayOf(), 125)

        /**
         * 启动开屏广告页面；同一 key 已有请求在进行时直接回调失败结果
         */
        fun startActivity(
            context: Context,
            adLaunchParams: LaunchParams,
            callback: Consumer<Tagged<TaskRequest>>?
        ) {
            // Only a non-null stored consumer blocks. The new caller then gets an ERROR with an
            // empty TaskRequest key, and no activity starts.
            if (pendingRequests[adLaunchParams.key] != null) {
                callback?.accept(
                    Tagged(
                        TaskRequest(""),
                        AdAction.ERROR,
                        StringDecryptor.decrypt(byteArrayOf(), 182),
                    )
                )
                return
            }
            pendingRequests[adLaunchParams.key] = callback
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra(EXTRA_KEY, adLaunchParams)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 广告加载完成后设置渲染方式，并在参数齐全时设置广告位信息
         *
         *  @param adLaunchParams 开屏广告启动参数
         */
        private fun deliverResult(adLaunchParams: LaunchParams, task: TaskRequest) {
            task.listener = FullNativeRender()
            val adId = adLaunchParams.adId
            val adTag = adLaunchParams.adTag
            AdConfig.log(
                StringDecryptor.decrypt(byteArrayOf(), 92),
                StringDecryptor.decrypt(byteArrayOf(), 175) + adId + NativeDecoder.decode(byteArrayOf(), 107) + adTag,
            )
            // The header is set only when both values are non-empty. For example, adId "x" with a
            // null adTag adds no header.
            if (!adId.isNullOrEmpty() && !adTag.isNullOrEmpty()) {
                task.putHeader(adId, adTag)
            }
        }

        /**
         * 处理广告状态回调
         *
         *  @param adLaunchParams 开屏广告启动参数
         *
         *  @param result 广告请求结果对象
         */
        private fun proceed(
            activity: SplashActivity,
            adLaunchParams: LaunchParams,
            result: Tagged<TaskRequest>
        ) {
            AdConfig.log(
                NativeDecoder.decode(byteArrayOf(), 198),
                StringDecryptor.decrypt(byteArrayOf(), 37) + result,
            )
            // Results that arrive after the page started finishing are dropped, including SHOWN.
            if (!activity.isFinishing && !activity.isDestroyed) {
                when (result.key) {
                    AdAction.SHOWN -> {
                        activity.binding.overlayContainer.visibility = View.GONE
                        // Setting finished keeps a later onResume from closing the page, and makes
                        // onDestroy pick the other default message.
                        adLaunchParams.finished = true
                    }
                    AdAction.ERROR, AdAction.CLOSED -> {
                        // ERROR and CLOSED are not forwarded here. The return skips the accept
                        // below, and onDestroy delivers the stored result after finish.
                        activity.result = result
                        activity.finish()
                        return
                    }
                    else -> {}
                }
                // SHOWN and every other action are forwarded immediately, so the consumer can
                // receive several results before the final one from onDestroy.
                activity.callback?.accept(result)
            }
        }

    }
}
