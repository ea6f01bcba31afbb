package com.zalratec.viewer

import app.common.text.StringDecryptor
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.FullNativeRender
import androidx.lifecycle.ViewModelProvider
import app.network.model2.Consumer
import app.core.ads.databinding.ReaderBinding
import app.logging.android.AppLogger
import app.debug.monitor.ResourceLoader
import app.debug.monitor.holder.ViewGroupAdHolder
import ads.banner.model.Tagged
import app.task.model.AdAction
import app.task.model.TaskRequest
import app.crypto.StatusBarUtils
import app.crypto.StringStore
import app.core.ads.viewmodel.ReaderViewModel
import app.viewmodel.binding.BindingActivity
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import kotlinx.android.parcel.Parcelize

/**
 * Shows a page that ResourceLoader loads for the request's key.
 * Finishes at once when the request, its key or its pending callback is missing.
 */
class ReaderActivity : BindingActivity<ReaderBinding, ReaderViewModel>() {

    companion object {
        private var pendingCallbacks = HashMap<String, Consumer<Tagged<TaskRequest>>?>()

        /**
         * Launches ReaderActivity with the given request and result callback.
         */
        fun startActivity(
            context: Context,
            request: PageRequest,
            callback: Consumer<Tagged<TaskRequest>>?
        ) {
            if (pendingCallbacks[request.pageKey] != null) {
                callback?.accept(
                    Tagged(
                        TaskRequest(""),
                        AdAction.loadSession,
                        NativeDecoder.decodeString(byteArrayOf(), 249)
                    )
                )
                return
            }
            pendingCallbacks[request.pageKey] = callback
            val intent = Intent(context, ReaderActivity::class.java).apply {
                putExtra(StringDecryptor.decryptString(byteArrayOf(), 110), request)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        @JvmField
        val KEY_TAG = StringDecryptor.decryptString(byteArrayOf(), 244)

        private val KEY_NAME = StringDecryptor.decryptString(byteArrayOf(), 172)
    }

    /**
     * Data class to carry the page key and request parameters.
     */
    @Parcelize
    data class PageRequest(
        var pageKey: String,
        var showFrame: Boolean = true,
        var keepAlive: Boolean = false,
        var source: String? = null,
        var title: String? = null,
        var backgroundColor: Int = 0
    ) : Parcelable

    private var request: PageRequest? = null
    private var resultCallback: Consumer<Tagged<TaskRequest>>? = null
    private var pageResult: Tagged<TaskRequest>? = null
    private var resumed = false

    override fun getLayoutId(): Int = R.layout.s67


    override fun onContentReady() {}

    override fun createViewModel(): ReaderViewModel {
        return ViewModelProvider(this).get(ReaderViewModel::class.java)
    }

    override fun setupWindow() {
        StatusBarUtils.setImmersiveMode(window)
        actionBar?.hide()
        supportActionBar?.hide()
        val req = request
        if (req != null && req.backgroundColor != 0) {
            window?.setBackgroundDrawable(ColorDrawable(req.backgroundColor))
        }
        if (req != null && !req.showFrame) {
            binding.adFrame.visibility = View.GONE
        }
    }

    override fun readRequest(savedInstanceState: Bundle?) {
        request = intent.getParcelableExtra<Parcelable>(StringDecryptor.decryptString(byteArrayOf(), 110)) as? PageRequest
        loadRequest()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readRequest(null)
    }

    override fun onResume() {
        super.onResume()
        val req = request
        if (req?.keepAlive != true && resumed) {
            finish()
        }
        resumed = true
    }

    /**
     * Passes the page result, or a default one, back to the callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        val cb = resultCallback
        resultCallback = null
        if (cb != null) {
            val req = request
            val entry = if (req != null && req.keepAlive) {
                StringDecryptor.decryptString(byteArrayOf(), 0)
            } else {
                NativeDecoder.decodeString(byteArrayOf(), 149)
            }
            var res = pageResult
            if (res == null) {
                val target = req?.pageKey ?: ""
                res = Tagged(TaskRequest(target), AdAction.loadSession, entry)
            }
            cb.accept(res)
        }
    }

    /**
     * Loads the requested page from ResourceLoader.
     */
    private fun loadRequest() {
        val req = request
        val pageKey = req?.pageKey
        if (req == null || pageKey.isNullOrEmpty()) {
            AppLogger.log(
                StringStore,
                StringDecryptor.decryptString(byteArrayOf(), 5),
                NativeDecoder.decodeString(byteArrayOf(), 37) + "${request}${NativeDecoder.decodeString(byteArrayOf(), 94)}${pageKey}${NativeDecoder.decodeString(byteArrayOf(), 120)}"
            )
            finish()
            return
        }
        resultCallback = pendingCallbacks[req.pageKey]
        if (resultCallback == null) {
            AppLogger.log(
                StringStore,
                NativeDecoder.decodeString(byteArrayOf(), 163),
                StringDecryptor.decryptString(byteArrayOf(), 174)
            )
            finish()
            return
        }
        pendingCallbacks.remove(req.pageKey)
        ResourceLoader.getInstance()
            .loadWithSetup(
                pageKey,
                ViewGroupAdHolder(binding.contentFrame),
                this,
                object : Consumer<TaskRequest> {
                    override fun accept(request: TaskRequest) {
                        request.cache = FullNativeRender()
                        val k = req.source
                        val v = req.title
                        AppLogger.log(
                            StringStore,
                            StringDecryptor.decryptString(byteArrayOf(), 201),
                            NativeDecoder.decodeString(byteArrayOf(), 242) + ("$k" + StringDecryptor.decryptString(byteArrayOf(), 27) + "$v")
                        )
                        if (!k.isNullOrEmpty() && !v.isNullOrEmpty()) {
                            request.putHeader(k, v)
                        }
                    }
                },
                object : Consumer<Tagged<TaskRequest>?> {
                    override fun accept(result: Tagged<TaskRequest>?) {
                        result ?: return
                        AppLogger.log(
                            StringStore,
                            StringDecryptor.decryptString(byteArrayOf(), 113),
                            NativeDecoder.decodeString(byteArrayOf(), 239) + "${result}"
                        )
                        if (!isFinishing && !isDestroyed) {
                            when (result.key) {
                                AdAction.createdAt -> {
                                    binding.adFrame.visibility = View.GONE
                                    req.keepAlive = true
                                }

                                AdAction.loadSession, AdAction.SplashAdManager -> {
                                    pageResult = result
                                    finish()
                                    return
                                }

                                else -> {}
                            }
                            resultCallback?.accept(result)
                        }
                    }
                }
            )
    }
}
