/*
 * Splash screen that reads three intent extras, makes the window immersive, then runs two
 * suspending tasks in order through a TaskChain on the activity's coroutine scope. The first task
 * holds the chain, depending on launchMode, until an ad overlay emits or a URL flow reports
 * completion or closing, and for any other mode lets it go on at once. The second asks RouteTable
 * for a URL built from path and extra. Once a non-empty URL arrives, it sets a cache flag,
 * finishes the activity and navigates there. Both tasks are added before runTasks is launched.
 */
package com.cynovia.launcher

import com.Oo.o.Oo.NativeDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import app.binding.dependency.EventTracker
import app.nav.route.table.entry.LaunchMode
import app.fragment.routing.RouteTable
import app.core.base.lib.ui.task.TaskChain
import app.cache.ExpiringCache
import app.ui.base.BaseActivity
import app.router.ext.RouterContext
import app.logging.Logger2
import app.core.base.res.text.messages.ErrorMessages
import app.common.text.StringDecryptor
import app.network.model2.Consumer
import app.task.model.AdAction as ActivityHost
import app.overlay.ui.AdOverlayFragment
import app.ui.dialog.NavigationHelper
import app.device.system.WindowUtils
import app.router.Router

@Route(path = "/open/fragment/splash")
class SplashActivity : BaseActivity() {
    @JvmField
    var launchMode = ""

    @JvmField
    var path = ""

    @JvmField
    var extra = ""

    override fun setupContent() {
        // Whatever inject sets is replaced by the next three lines, which read intent extras and
        // fall back to an empty string when an extra is missing.
        Router.getInstance().inject(this@SplashActivity)
        launchMode = intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(), 232)) ?: ""
        path =
            intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(), 231)) ?: ""
        extra = intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(), 81)) ?: ""

        WindowUtils.setImmersiveWindow(window)

        val scope = coroutineScope
        val tasks = TaskChain.isValidated
        tasks.addTask(object : TaskChain.Task {
            override suspend fun execute(): Boolean {
                // The task stays suspended until a branch below resumes the continuation, so a
                // branch that never resumes stalls every later task.
                return suspendCoroutine { cont ->
                    TaskChain.SingleResumeContinuation(cont).let { coroutine ->
                        when {
                            launchMode == LaunchMode.TAB.code() -> {
                                // Only the first onNext resumes the task. An error or completion
                                // without an item leaves it suspended.
                                AdOverlayFragment.newInstance().loadAd(supportFragmentManager)
                                    .subscribeBy(onNext = {
                                        coroutine.resume(true)
                                    })
                            }

                            launchMode == LaunchMode.OTHER.code() -> {
                                NavigationHelper.startUrl(
                                    this@SplashActivity,
                                    StringDecryptor.decryptString(
                                        byteArrayOf(),
                                        170),
                                    object : Consumer<ActivityHost> {
                                        override fun accept(state: ActivityHost) {
                                            // FAILED and ERROR are only reported to EventTracker
                                            // and do not resume, so the chain waits for a later
                                            // COMPLETED or CLOSED. Other states are ignored.
                                            when (state) {
                                                ActivityHost.FAILED -> {
                                                    EventTracker.onError(ErrorMessages.failedMessage())
                                                }
                                                ActivityHost.ERROR -> {
                                                    EventTracker.onError(ErrorMessages.errorMessage())
                                                }
                                                ActivityHost.COMPLETED, ActivityHost.CLOSED -> {
                                                    coroutine.resume(true)
                                                }
                                                else -> {}
                                            }
                                        }
                                    })
                            }

                            else -> {
                                // Any other mode, including the empty default when the extra is
                                // absent, continues straight away.
                                coroutine.resume(true)
                            }
                        }
                    }
                }
            }
        })
        // Resolves the target route and leaves the splash screen once a URL is known.
        tasks.addTask(object : TaskChain.Task {
            override suspend fun execute(): Boolean {
                // The callback may run later. This task returns false right after registering it,
                // without waiting for the URL.
                RouteTable.getInstance().navigate(path, extra) { url ->
                    if (url.isNotEmpty()) {
                        ExpiringCache.getInstance().put(NativeDecoder.decodeString(byteArrayOf(), 210), true)
                        val ctxt = RouterContext(this@SplashActivity)
                        // This local path shadows the path field and holds the route built from
                        // the URL.
                        val path = ctxt.router.build(url)
                        // The activity finishes before navigation starts, and RouterContext's
                        // baseContext is used to launch the route.
                        finish()
                        path.navigation(ctxt.baseContext)
                    }
                }
                return false
            }
        })
        scope.launch {
            tasks.runTasks()
        }
    }

    companion object {
        /**
         * The logger is fetched anew through Logger2 on every access rather than stored.
         */
        private val logger: Logger2.TaggedLogger
            get() = Logger2.getTaggedLogger(NativeDecoder.decodeString(byteArrayOf(), 162))
    }
}
