/*
 * Routes loader requests to AdController builders tied to the given LifecycleOwner. Each entry
 * point wraps its LoaderEventListener in a family of callback adapters (observeOn*, startOn*,
 * retryOn*, removeOn*), with a few inline lambdas mixed in, registers them on a fresh builder, and
 * ends with one terminal call: load, reportEventWithConfig or reportEvent. Only observe can skip
 * the builder: it sends the listener a synthetic start/finish pair when the app is in the
 * foreground. hasModule and unload delegate directly to ResourceLoader and Launcher.
 */
package app.binding.mapper3

import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.ads.lifecycle.Launcher
import app.ads.lifecycle.AdController.Builder as AdControllerBuilder
import app.ad.view.NativeAdProvider
import app.lifecycle.loader.LifecycleLoader
import app.lifecycle.loader.LoaderEventListener
import app.debug.monitor.ResourceLoader
import app.debug.monitor.config.AdConfig
import app.task.model.TaskRequest
import app.ads.view.AdViewProvider
import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.logging.Logger2
import com.Oo.o.Oo.NativeDecoder

/**
 * 跳出 需要区分前后台
 */
class RequestHandler : LifecycleLoader {
    companion object {
        private val tag = StringDecryptor.decryptString(byteArrayOf(), 195)
    }

    /**
     * Starts a load for decodedName and reports its events to listener, unless the foreground
     * shortcut below answers first.
     */
    override fun observe(
        owner: LifecycleOwner,
        decodedName: String,
        listener: LoaderEventListener
    ) {

        // Two decoded names leave this if-block through its empty branch, so they always reach the
        // builder whatever the foreground state; any other name is checked against
        // SdkInitializer.isForeground().
        if (decodedName == NativeDecoder.decodeString(
                byteArrayOf(),
                72
            )
            || decodedName == NativeDecoder.decodeString(byteArrayOf(), 230)
        ) {

        } else {
            //判断是否在前台
            if (SdkInitializer.isForeground()) {
                //给点假数据
                Logger2.logDebugLegacy(
                    NativeDecoder.decodeString(byteArrayOf(), 115),
                    NativeDecoder.decodeString(
                        byteArrayOf(),
                        208
                    )
                )
                // Each call gets its own TaskRequest wrapping decodedName, onStart before
                // onFinish. No other listener callback fires on this path, and the return keeps
                // the builder from being created.
                listener.onStart(TaskRequest(decodedName))
                listener.onFinish(TaskRequest(decodedName))
                return
            }
        }



        // Reached for the two matched names, or for any name while the app is not in the
        // foreground. Every callback is attached before load, which is the terminal call. onShow
        // is forwarded inline rather than through an adapter.
        AdControllerBuilder(owner)
            .onLoad(observeOnLoad(listener))
            .onLoadOnce(observeOnLoadOnce(listener))
            .onComplete(observeOnComplete(listener))
            .onClose(observeOnClose(listener))
            .onRewardOnce(observeOnRewardOnce(listener))
            .onClick(observeOnClick(listener))
            .onShow { item ->
                listener.onShow(item)
            }
            .onShowOnce(observeOnShowOnce(listener))
            .onCompleteOnce(observeOnCompleteOnce(listener))
            .onFailOnce(observeOnFailOnce(listener))
            .onReward(observeOnReward(listener))
            .onOpen(observeOnOpen(listener))
            .onFail(observeOnFail(listener))
            .onCloseOnce(observeOnCloseOnce(listener))
            .setDebug(true)
            .load(decodedName)
    }

    /**
     * Unlike observe, this has no foreground check: it always builds and reports with adUnitId and
     * adViewManager.
     */
    override fun trackDetail(
        activity: LifecycleOwner,
        adUnitId: String,
        adViewManager: AdConfig,
        customRenderer: AdViewProvider?,
        eventListener: LoaderEventListener
    ) {
        // A null customRenderer falls back to a new DefaultNativeRender, so the builder always
        // receives a view. onComplete forwards straight to eventListener.
        AdControllerBuilder(activity)
            .setAdView(customRenderer ?: DefaultNativeRender())
            .onLoad(startOnLoad(eventListener))
            .onLoadOnce(startOnLoadOnce(eventListener))
            .onComplete { item ->
                eventListener.onComplete(item)
            }
            .onClose(startOnClose(eventListener))
            .onRewardOnce(startOnRewardOnce(eventListener))
            .onClick(startOnClick(eventListener))
            .onShow(startOnShow(eventListener))
            .onShowOnce(startOnShowOnce(eventListener))
            .onCompleteOnce(startOnCompleteOnce(eventListener))
            .onFailOnce(startOnFailOnce(eventListener))
            .onReward(startOnReward(eventListener))
            .onOpen(startOnOpen(eventListener))
            .onFail(startOnFail(eventListener))
            .onCloseOnce(startOnCloseOnce(eventListener))
            .reportEventWithConfig(adUnitId, adViewManager)
    }

    /**
     * Gives true only for a pending count above zero; zero or a negative count gives false.
     */
    override fun hasModule(moduleName: String): Boolean {
        return ResourceLoader.getInstance().countPending(moduleName) > 0
    }

    /**
     * Passes every url through unchanged via the spread operator; with no urls, Launcher.openUrls
     * receives an empty array.
     */
    override fun unload(context: Context, vararg urls: String) {
        Launcher.openUrls(context, *urls)
    }


    /**
     * Always uses a new NativeAdProvider as the view, with no caller override. Despite its name,
     * the nativeDecoder parameter is the event listener that the retryOn* adapters wrap.
     */
    override fun trackResume(
        owner: LifecycleOwner,
        decodedName: String,
        config: AdConfig,
        nativeDecoder: LoaderEventListener
    ) {
        AdControllerBuilder(owner)
            .setAdView(NativeAdProvider())
            .onLoad(retryOnLoad(nativeDecoder))
            .onLoadOnce(retryOnLoadOnce(nativeDecoder))
            .onComplete(retryOnComplete(nativeDecoder))
            .onClose(retryOnClose(nativeDecoder))
            .onRewardOnce(retryOnRewardOnce(nativeDecoder))
            .onClick(retryOnClick(nativeDecoder))
            .onShow(retryOnShow(nativeDecoder))
            .onShowOnce(retryOnShowOnce(nativeDecoder))
            .onCompleteOnce(retryOnCompleteOnce(nativeDecoder))
            .onFailOnce(retryOnFailOnce(nativeDecoder))
            .onReward(retryOnReward(nativeDecoder))
            .onOpen(retryOnOpen(nativeDecoder))
            .onFail(retryOnFail(nativeDecoder))
            .onCloseOnce(retryOnCloseOnce(nativeDecoder))
            .reportEventWithConfig(decodedName, config)
    }

    /**
     * No ad view is set here. Debug is on, and reportEvent gets only the channel, with no
     * AdConfig.
     */
    override fun removeObserver(
        owner: LifecycleOwner,
        channel: String,
        nativeDecoder: LoaderEventListener
    ) {
        // onCompleteOnce is the single callback that forwards inline; each of the others goes
        // through a removeOn* adapter.
        AdControllerBuilder(owner)
            .onLoad(removeOnLoad(nativeDecoder))
            .onLoadOnce(removeOnLoadOnce(nativeDecoder))
            .onComplete(removeOnComplete(nativeDecoder))
            .onClose(removeOnClose(nativeDecoder))
            .onRewardOnce(removeOnRewardOnce(nativeDecoder))
            .onClick(removeOnClick(nativeDecoder))
            .onShow(removeOnShow(nativeDecoder))
            .onShowOnce(removeOnShowOnce(nativeDecoder))
            .onCompleteOnce { item ->
                nativeDecoder.onCompleteOnce(item)
            }
            .onFailOnce(removeOnFailOnce(nativeDecoder))
            .onReward(removeOnReward(nativeDecoder))
            .onOpen(removeOnOpen(nativeDecoder))
            .onFail(removeOnFail(nativeDecoder))
            .onCloseOnce (removeOnCloseOnce(nativeDecoder))
            .setDebug(true)
            .reportEvent(channel)
    }




}
