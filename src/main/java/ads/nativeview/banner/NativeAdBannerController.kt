/*
 * Presents one AdRequest for a placement as a BaseAdRender. createConfig fetches the ad object
 * from AdProxy, builds an ActivityHost from it and keeps that host behind a SoftReference, which
 * viewType and priority then read. handleAd and close both split on whether MenuItemHelper puts
 * the placement type in its first list. First-list ads are shown through displayAd or attachAd,
 * and any other ad is handed to AdProxy.startAd. isReady sets the started flag once, and close
 * reads that flag to decide between destroying the ad and only unmuting it.
 */
package ads.nativeview.banner

import ad.overlay.container.AdProxy
import ad.overlay.container.AdRequest
import ads.banner.model.ActivityHost
import ads.render.BaseAdRender
import android.content.Context
import android.view.View
import app.network.model2.GroupViewsConsumer
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.media.MediaViewSupport
import app.ads.mapping.MenuItemHelper
import app.ads.mapping.request.AdCache
import app.ads.phase.TagLogger
import app.ads.view.AdViewController
import app.ads.view2.AdButtonType
import app.ads.view2.ViewBinder
import app.common.text.StringDecryptor
import app.config.store.ConfigStore
import app.crypto.DensityUtils
import app.debug.monitor.MonitorManager
import app.logging.android.AppLogger
import app.task.model.TaskDescriptor
import app.task.model.TaskRequest
import com.Oo.o.Oo.NativeDecoder
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class NativeAdBannerController(
    val placement: TaskDescriptor,
    val adRequest: AdRequest,
) : BaseAdRender() {

    /**
     * Soft reference, so the built host can be reclaimed under memory pressure; once it is
     * cleared, createConfig builds a new one and viewType and priority return 0.
     */
    private var cachedAdView: SoftReference<ActivityHost>? = null
    private val logTag = "${StringDecryptor.decryptString(byteArrayOf(),9)}${placement.name}]"

    /**
     * Holds adRequest.id, the same value createAdView passes as the first ActivityHost argument.
     */
    val width = adRequest.id

    val height = adRequest.priority

    /**
     * Only isReady sets this, through compareAndSet, so its marks and removals run at most once
     * even with concurrent calls.
     */
    private val started = AtomicBoolean(false)

    /**
     * Only adType 1 counts as video.
     */
    val isVideoAd: Boolean get() = adRequest.adType == 1

    fun isLoaded(): Boolean = adRequest.isReady

    fun isExpired(): Boolean = adRequest.state == AdRequest.STATE_EXPIRED

    fun setMuted(muted: Boolean) {
        // The request takes the mute state as an int: 1 for muted, 0 for unmuted.
        val boolInt = if (muted) 1 else 0
        adRequest.setMuteState(boolInt)
    }

    private fun createAdView(
        context: Context,
        button: AdButtonType,
        lifecycleOwner: LifecycleOwner?,
        reporter: TagLogger?,
    ): ActivityHost {
        val width = adRequest.id
        val title = button.title ?: ""
        val caption = button.desc ?: ""
        val label = button.buttonText ?: NativeDecoder.decodeString(byteArrayOf(),251)
        // randomOrNull gives null for an empty list, so the fallback is imageUrl and then an empty
        // string; with imageUrl null and imageUrls [a, b], image is a or b.
        val image = button.imageUrls?.randomOrNull() ?: button.imageUrl ?: ""
        // An empty or null imageUrl falls back to the chosen image, so in the example above
        // displayUrl also becomes a or b.
        val displayUrl = button.imageUrl.let { if (it.isNullOrEmpty()) image else it }

        // renderType is compared with three fixed strings that give media codes 1 to 3; any other
        // value, null included, gives 4.
        val mediaType = when (button.renderType) {
            StringDecryptor.decryptString(byteArrayOf(),18) -> 1
            NativeDecoder.decodeString(byteArrayOf(),61) -> 2
            NativeDecoder.decodeString(byteArrayOf(),219) -> 3
            else -> 4
        }

        // A media view from the ad object takes precedence; otherwise one is created from the
        // chosen image and the media code.
        val mediaView = button.mediaView ?: run {
            AppLogger.log(ConfigStore,logTag,StringDecryptor.decryptString(byteArrayOf(),114))
            MediaViewSupport.createView(context, image, mediaType, lifecycleOwner)
        }

        val ad = ActivityHost(
            width,
            title,
            caption,
            mediaView,
            mediaType,
            button.imageUrls,
            label,
            displayUrl,
            button.logo
        )

        // Both extras are parsed as floats; a missing or unparseable value becomes 0f, and "12.5"
        // becomes 12.5f before the dp-to-px conversion.
        val position = adRequest.extras[NativeDecoder.decodeString(byteArrayOf(),83)] as String?
        val positionFloat = position?.toFloatOrNull() ?: 0f
        val viewType = adRequest.extras[StringDecryptor.decryptString(byteArrayOf(),80)] as String?
        val viewTypeFloat = viewType?.toFloatOrNull() ?: 0f

        // Both values are stored in pixels, which is what priority and viewType later return.
        ad.position = DensityUtils.dpToPx(positionFloat)
        ad.pageIndex = DensityUtils.dpToPx(viewTypeFloat)
        AppLogger.log(ConfigStore,logTag, "${NativeDecoder.decodeString(byteArrayOf(),108)}$mediaType${StringDecryptor.decryptString(byteArrayOf(),248)}$positionFloat${StringDecryptor.decryptString(byteArrayOf(),60)}$viewTypeFloat")

        // Lowercased with the device locale, or empty when the request has no locale.
        ad.extraText = adRequest.locale?.lowercase(Locale.getDefault()) ?: ""

        // Runs when a template is supplied. Each view id comes from the host's extras and is 0
        // when absent or not an Int; the template is then registered with the ad object.
        ad.childViews = GroupViewsConsumer { template, owner ->
            (ad.getExtra(StringDecryptor.decryptString(byteArrayOf(),41)) as? Int)?.toInt() ?: 0
            val logoId = ad.getExtra(StringDecryptor.decryptString(byteArrayOf(),176)) as? Int ?: 0
            val iconId = ad.getExtra(NativeDecoder.decodeString(byteArrayOf(),91)) as? Int ?: 0
            val mediaId = ad.getExtra(StringDecryptor.decryptString(byteArrayOf(),14)) as? Int ?: 0
            val ctaId = ad.getExtra(NativeDecoder.decodeString(byteArrayOf(),46)) as? Int ?: 0
            val textId = ad.getExtra(NativeDecoder.decodeString(byteArrayOf(),10)) as? Int ?: 0
            val privacyId = ad.getExtra(NativeDecoder.decodeString(byteArrayOf(),32)) as? Int ?: 0
            val binder = ViewBinder.Builder(template)
                .setAdLogoId(logoId)
                .setIconId(iconId)
                .setMediaId(mediaId)
                .setTextId(textId)
                .setPrivacyId(privacyId)
                .setCallToActionId(ctaId)
                .build()
            // -1 is MATCH_PARENT, so the registered view fills its parent in both directions.
            button.registerView(binder, template, owner, FrameLayout.LayoutParams(-1, -1))
        }

        // On a click, the reporter is notified first, if one was given, and the request is then
        // reported closed.
        ad.clickListener = View.OnClickListener {
            if (reporter != null) {
                reporter.onValue()
            }
            adRequest.onClosed()
        }
        return ad
    }

    override fun close() {
        super.close()
        // The show callback is cleared for every placement, in either branch below.
        AdProxy.instance().registerShowCallbackById(adRequest, null)
        if (MenuItemHelper.isInFirstList(placement.type)) {
            cachedAdView = null
            AppLogger.log(ConfigStore,logTag, "${StringDecryptor.decryptString(byteArrayOf(),74)}${started.get()}")
            // A started first-list ad is destroyed and reported closed; one that never started is
            // only unmuted and is not destroyed here.
            if (started.get()) {
                AdProxy.instance().destroyAd(adRequest)
                adRequest.onClosed()
            } else {
                setMuted(false)
            }
        } else {
            AdProxy.instance().destroyAd(adRequest)
        }
    }

    override val type: String get() {
        return adRequest.type
    }

    override fun handleAd(
        task: TaskRequest,
        container: ViewOverlayHost,
        tagLogger: TagLogger?,
    ): Boolean {
        val firstList = MenuItemHelper.isInFirstList(placement.type)
        AppLogger.log(ConfigStore,logTag, "${NativeDecoder.decodeString(byteArrayOf(),33)}${task.url}${StringDecryptor.decryptString(byteArrayOf(),48)}${firstList}")
        // In the first list, the logger is registered for show callbacks before displaying, and
        // the result is whatever displayAd or attachAd returns.
        return if (firstList) {
            AdProxy.instance().registerShowCallbackById(adRequest, tagLogger)
            if (task.cache is AdViewController) {
                displayAd(task, container, tagLogger)
            } else {
                attachAd(task, container, tagLogger)
            }
        } else {
            // Other placements are started directly by AdProxy and dropped from the monitor, and
            // always report success.
            AdProxy.instance().startAd(
                task.url,
                adRequest,
                container,
                tagLogger,
            )
            MonitorManager.getInstance().removeById(adRequest.id)
            true
        }
    }

    override fun isReady(): Boolean {
        // Only the first call marks the request opening and then showing, removes this renderer
        // from AdCache under the placement payload and drops the monitor entry; every call returns
        // true.
        if (started.compareAndSet(false, true)) {
            AppLogger.log(ConfigStore,logTag, StringDecryptor.decryptString(byteArrayOf(),200))
            adRequest.markOpening()
            adRequest.markShowing()
            AdCache.getInstance().remove(placement.payload, this)
            MonitorManager.getInstance().removeById(adRequest.id)
        }
        return true
    }

    /**
     * Throws when AdProxy holds no ad object for this request.
     */
    override fun getEventHandler(): AdButtonType {
        return AdProxy.instance().getAdObject(adRequest)
            ?: throw Exception(NativeDecoder.decodeString(byteArrayOf(),129))
    }

    /**
     * get ad pageIndex
     */
    override val viewType: Int get() {
        // 0 when no host was built or the host has been reclaimed.
        return cachedAdView?.get()?.pageIndex ?: 0
    }

    override val priority: Int get() {
        // Returns the cached host's position in pixels, or 0 when there is none.
        return cachedAdView?.get()?.position ?: 0
    }

    override fun createConfig(
        context: Context,
        placementName: String,
        lifecycleOwner: LifecycleOwner?,
        reporter: TagLogger?,
    ): ActivityHost {
        // A live cached host is returned as is, so placementName, reporter and lifecycleOwner from
        // this call are not applied to it.
        cachedAdView?.get()?.let {
            return it
        }
        val button = AdProxy.instance().getAdObject(adRequest)
            ?: throw Exception(StringDecryptor.decryptString(byteArrayOf(),238))
        // The placement name is set on the request before the host is built.
        adRequest.setPlacement(placementName)
        val adView = createAdView(context, button, lifecycleOwner, reporter)
        cachedAdView = SoftReference(adView)
        return adView
    }
}
