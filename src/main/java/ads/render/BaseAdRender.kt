/*
 * Places an ad view into a ViewOverlayHost for a TaskRequest. Both attachAd and displayAd take the
 * host's context, reuse or create the config kept in task.worker, reuse or select the provider
 * kept in task.result, reuse or build the view, and register it with the provider when it is a
 * ViewGroup. displayAd first tries a view inflated by task.cache when that is an AdViewController,
 * and lets that controller show it. Subclasses supply the type string, the config, the event
 * handler and the isReady hook. Exceptions in either path are printed, sent to the logger if
 * present, and turn into false.
 */
package ads.render

import ads.banner.model.ActivityHost
import ads.nativeview.banner.ViewOverlayHost
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.DefaultNativeDrawRender
import androidx.appcompat.widget.DefaultNativeModelRender
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.ads.mapping.MenuItemHelper
import app.ads.phase.TagLogger
import app.ads.view.AdViewController
import app.ads.view.AdViewProvider
import app.ads.view2.AdButtonType
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.logging.android.AppLogger
import app.network.model2.Consumer
import app.task.model.TaskRequest
import app.widget.ratio.AspectRatioFrameLayout
import com.Oo.o.Oo.NativeDecoder

abstract class BaseAdRender : AdListener {

    abstract val viewType: Int
    /**
     * Passed to host.attachView and checked by MenuItemHelper.isInThirdList when a provider is
     * selected.
     */
    abstract val type: String
    abstract val priority: Int

    companion object {
        @JvmField
        val TAG: String = StringDecryptor.decryptString(byteArrayOf(), 207)
    }

    abstract override fun handleAd(
        task: TaskRequest, host: ViewOverlayHost, logger: TagLogger?
    ): Boolean

    /**
     * Does nothing here, so subclasses with nothing to release need not override it.
     */
    override fun close() { }

    /**
     * Invoked when the rendered view reports that it has been shown.
     */
    abstract fun isReady(): Boolean

    /**
     * Create the render configuration for a task.
     */
    abstract fun createConfig(context: Context, tag: String, owner: LifecycleOwner?, logger: TagLogger?): ActivityHost

    /**
     * Passed to [AdViewController.inflateAdView] when inflating a cached view.
     */
    abstract fun getEventHandler(): AdButtonType

    /**
     * Attach the provider's ad view to the host.
     */
    fun attachAd(task: TaskRequest, host: ViewOverlayHost, logger: TagLogger?): Boolean {
        // Any exception, including a host without a context, ends in a false return rather than
        // propagating.
        try {
            val context = host.context ?: throw Exception(StringDecryptor.decryptString(byteArrayOf(), 37))
            // The config is stored on the task, so createConfig runs only while task.worker is
            // still null and later calls reuse it.
            val config = task.worker ?: run {
                val c = createConfig(context, task.url, task.owner, logger)
                task.worker = c
                c
            }
            // The chosen provider is stored on the task in the same way, so selection happens once
            // per task while task.result stays set.
            val provider = task.result ?: run {
                val p = selectRenderer(task, config)
                task.result = p
                p
            }
            // A newly built frame is stored on the provider, so repeated attaches reuse the same
            // view instead of building a new one.
            val activeView = provider.getView() ?: run {
                val view = createAdView(context, provider, config)
                provider.setView(view)
                view
            }
            host.attachView(activeView, this.type)
            if (activeView is ViewGroup) {
                provider.registerView(context, activeView as ViewGroup, config)
            }
            return true
        } catch (error: Exception) {
            error.printStackTrace()
            logger?.onMessage(NativeDecoder.decodeString(byteArrayOf(), 187) + error.message)
        }
        return false
    }

    /**
     * Show the ad, preferring a view inflated by the cached [AdViewController].
     */
    fun displayAd(task: TaskRequest, host: ViewOverlayHost, logger: TagLogger?): Boolean {
        try {
            val context = host.context ?: throw Exception(NativeDecoder.decodeString(byteArrayOf(), 1))
            val config = task.worker ?: run {
                val c = createConfig(context, task.url, task.owner, logger)
                task.worker = c
                c
            }
            val provider = task.result ?: run {
                val p = selectRenderer(task, config)
                task.result = p
                p
            }
            // Try inflating cached view
            val inflated = (task.cache as? AdViewController)?.inflateAdView(context, getEventHandler())
            // Precedence is the inflated cached view, then the provider's stored view, then a new
            // frame; an inflated view is not stored on the provider.
            val activeView = inflated ?: provider.getView() ?: run {
                val view = createAdView(context, provider, config)
                provider.setView(view)
                view
            }
            // Show loaded ad
            if (inflated != null && task.cache is AdViewController) {
                AppLogger.debug(ConfigStore, StringDecryptor.decryptString(byteArrayOf(), 134), StringDecryptor.decryptString(byteArrayOf(), 115))
                (task.cache as AdViewController).showAd(host)
            } else {
                AppLogger.debug(ConfigStore, StringDecryptor.decryptString(byteArrayOf(), 36), NativeDecoder.decodeString(byteArrayOf(), 123))
                host.attachView(activeView, this.type)
            }
            if (activeView is ViewGroup) {
                provider.registerView(context, activeView as ViewGroup, config)
            }
            return true
        } catch (error: Exception) {
            error.printStackTrace()
            logger?.onMessage(NativeDecoder.decodeString(byteArrayOf(), 203) + error.message)
        }
        return false
    }

    /**
     * Create the concrete ad view — wraps the provider's view in an aspect-ratio frame.
     */
    private fun createAdView(context: Context, provider: AdViewProvider, config: ActivityHost): View {
        val frame = AspectRatioFrameLayout(context)
        // The callback's result is discarded; isReady runs only when the provider reports true.
        provider.showConsumer(frame, Consumer<Boolean> { displayed ->
            if (displayed) {
                isReady()
            }
        })
        val adView = provider.createView(context, frame, config)
        // The content's padding moves onto the frame and is cleared on the content, so it is
        // applied once, by the frame.
        frame.setPadding(adView.paddingStart, adView.paddingTop, adView.paddingEnd, adView.paddingBottom)
        adView.setPadding(0, 0, 0, 0)
        frame.attachContent(adView, config.position, config.pageIndex, config.type)
        return frame
    }

    /**
     * Select the appropriate view provider based on this render's type and the config type.
     */
    private fun selectRenderer(task: TaskRequest, config: ActivityHost): AdViewProvider {
        // Checks run in order, so a type in the third list wins over config.type; for example, a
        // type not in that list with config.type 4 and a null task.fallback gets a new
        // DefaultNativeModelRender.
        return when {
            MenuItemHelper.isInThirdList(this.type) -> task.listener ?: DefaultNativeDrawRender()
            config.type == 4 -> task.fallback ?: DefaultNativeModelRender()
            else -> task.cache ?: DefaultNativeRender()
        }
    }
}
