/*
 * Ties a native banner controller to the lifecycle of the activity behind this overlay's context,
 * and passes the banner's request-state events on as actions. attach binds the controller's
 * placement and config, mutes it, observes the lifecycle owner, registers the callback under the
 * controller's ad request, and keeps the controller as the session. When the owner is destroyed,
 * DESTROYED is dispatched only if the inherited dismissed flag was still false. dismiss stops
 * observing, then closes and clears the session.
 */
package app.cache.pool

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import ad.overlay.container.AdProxy
import ads.banner.model.OverlayController
import ads.nativeview.banner.AdRequestState
import ads.nativeview.banner.NativeAdBannerController
import app.ads.phase.TagLogger
import app.common.text.StringDecryptor
import app.lifecycle.resolve.LifecycleOwnerResolver
import app.logging.event.EventLogger
import app.logging.view.ViewLogger
import app.task.model.AdAction
import com.Oo.o.Oo.NativeDecoder

class ImageLoadObserver(context: Context) :
    OverlayController(context), LifecycleObserver {

    companion object {
        @JvmField
        val TAG: String = StringDecryptor.decode(byteArrayOf(), 219)
    }

    /**
     * Set only when attach completes; isReady forwards to it and dismiss closes and clears it.
     */
    private var session: NativeAdBannerController? = null

    private fun findLifecycleOwner(): LifecycleOwner? {
        return LifecycleOwnerResolver.findLifecycleOwner(context)
    }

    override fun isReady() {
        session?.isReady()
    }

    /**
     * Binds the controller's placement, observes the owner's lifecycle and registers
     * the show callback. Returns false if any step throws.
     */
    fun attach(controller: NativeAdBannerController): Boolean {
        try {
            val placement = controller.placement
            val lifecycleOwner = findLifecycleOwner()
            val callback = SessionCallback(placement.name)
            bind(placement, controller.createConfig(context, placement.name, lifecycleOwner, callback))

            controller.setMuted(true)

            // Null when the context does not lead to a FragmentActivity, and then no lifecycle
            // event reaches onDestroy.
            lifecycleOwner?.lifecycle?.addObserver(this)
            AdProxy.instance().registerShowCallbackById(controller.adRequest, callback)
            session = controller
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ViewLogger.debug(NativeDecoder.decode(byteArrayOf(), 252), NativeDecoder.decode(byteArrayOf(), 219))
        // compareAndSet lets only the caller that flips the flag from false dispatch DESTROYED.
        if (dismissedFlag.compareAndSet(false, true)) {
            dispatch(AdAction.DESTROYED, "")
        }
    }

    override fun dismiss() {
        // The owner is looked up again from the context, so it is the one observed in attach while
        // the context's chain is unchanged.
        findLifecycleOwner()?.lifecycle?.removeObserver(this)
        session?.close()
        session = null
    }

    inner class SessionCallback(tag: String) : TagLogger(tag) {
        override fun onEvent(type: AdRequestState, tag: String) {
            super.onEvent(type, tag)
            EventLogger.debug(
                StringDecryptor.decode(byteArrayOf(), 121),
                NativeDecoder.decode(byteArrayOf(), 55) + type + StringDecryptor.decode(byteArrayOf(), 149) + tag
            )
            
            // States whose toEvent returns null are logged but not dispatched.
            type.toEvent()?.let { this@ImageLoadObserver.dispatch(it, tag) }
        }
    }
}
