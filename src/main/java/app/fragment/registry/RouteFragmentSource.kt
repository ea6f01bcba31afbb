/*
 * Supplies the Fragment for one tab as an Observable, choosing how to build it from the tab item
 * and the ad config held in ConfigStore. getFragments runs its guards in a fixed order and stops
 * at the first that trips, returning an error Observable. After that, an ad config with a
 * non-empty sdkType either goes to the nested ProviderFragmentSource, which gets a VideoService
 * through Router and streams its video fragment, or to createFragment, which asks the factory in
 * FragmentFactoryRegistry. With no usable config, some tab items still get a fragment from a
 * locally built AdConfig.
 */
package app.fragment.registry

import ads.config.AdConfig
import ads.config.AdInfoWrapper
import ads.config.TabConfig
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.analytics.model.ConfigStore
import app.binding.dependency.CacheMarker
import app.binding.dependency.Config
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.router.Router
import app.text.strings.StringDecoder
import app.ui.base.AppContext
import app.video.service.VideoService
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The cached flag becomes fromPreloaded on the factory path and wrapFragments on the provider
 * path, while isSecondary chooses the first argument passed to the factory.
 */
class RouteFragmentSource(
        private val tabItem: TabConfig.TabItem?,
        val lifecycleOwner: LifecycleOwner,
        val cached: Boolean,
        val isSecondary: Boolean,
        val initialSelected: Boolean = false,
        val selected: Boolean = false
) : FragmentSource {

    /**
     * Each guard below ends the call with an error Observable, so the ad config is only read once
     * all of them pass.
     */
    public override fun getFragments(): Observable<Fragment> {
        // A tab item with a non-empty type is refused unless that type matches the one allowed
        // value.
        if (tabItem != null && !tabItem.type.isNullOrEmpty() && tabItem.type != StringDecryptor.decryptString(byteArrayOf(32, 122), 8286133304532L)) {
            Logger2.logNotice(StringDecryptor.decryptString(byteArrayOf(-14, -3, 125, -96, 75, 29, 64, 60, 84, -88, 117, 20, 37, 6, 43, -116), 655363369080767L) + tabItem.type + "]")
            return Observable.error(IllegalStateException(StringDecoder.errorText()))
        }
        // When this check or either of the two after it trips, a level of 13 is set on Config and
        // a notice is logged before the error is returned.
        if (Config.isAvailable(AppContext.getApplication())) {
            Config.setLogLevel(13)
            Logger2.logNotice(StringDecryptor.decryptString(byteArrayOf(30, -46, 95, -96, 0, 56, -15, -1, -1, -97, 98, 118, 69, 104, -63, -24), 277005306306428L) + StringDecoder.availableText())
            return Observable.error(IllegalStateException(StringDecoder.errorText()))
        }
        if (Config.isDebugMode()) {
            Config.reportLevel(13)
            Logger2.logNotice(StringDecryptor.decryptString(byteArrayOf(-28, -18, -110, 104, 118, -126, -77, 113, 109, -53, -52, -70, 70, 79, -46, 68), 7019330589190474808L) + StringDecoder.debugModeText())
            return Observable.error(IllegalStateException(StringDecoder.errorText()))
        }
        if (Config.isSupported()) {
            Config.setFlushLevel(13)
            Logger2.logNotice(NativeDecoder.decodeString(byteArrayOf(19, -25, 86, 86, 82, -30, -62, -106, -118, 49, 49), 9100) + StringDecoder.supportedText())
            return Observable.error(IllegalStateException(StringDecoder.errorText()))
        }
        // Read the config once so that every later check sees the same value, since the getter
        // fetches it again on each access.
        val adConfig = currentAdConfig
        if (adConfig != null && !adConfig.sdkType.isNullOrEmpty()) {
            // Only the second SDK type takes the provider path; any other non-empty type goes
            // through createFragment.
            if (adConfig.isSdkTypeSecond()) {
                return ProviderFragmentSource(lifecycleOwner, AdInfoWrapper(adConfig), cached).getFragments()
            } else if (adConfig.isSdkTypeFirst()) {
                return createFragment(adConfig, cached)
            } else {
                return createFragment(adConfig, cached)
            }
        }
        // Reached when there is no config or its sdkType is empty, so a tab item still qualifies
        // if it has its own sdkType or has the matching type.
        if (tabItem != null && (!tabItem.sdkType.isNullOrEmpty() || tabItem.type == StringDecryptor.decryptString(byteArrayOf(39, -2), 2791724287015275L))) {
            // Fall back to a locally built config with a fixed SDK type
            Logger2.logDebug(NativeDecoder.decodeString(byteArrayOf(-29, -56, -116, -55, -60, -62), 11584359653710L))
            val item = AdConfig()
            item.sdkType = NativeDecoder.decodeString(byteArrayOf(113, -27, 89, 84, 95, -20, -128, 80, -57, -21), 6754300001859267502L)
            return createFragment(item, cached)
        } else {
            // Here adConfig is null or has an empty sdkType, so the message ends with null or with
            // nothing before the closing bracket.
            return Observable.error(IllegalStateException(NativeDecoder.decodeString(byteArrayOf(-110, -18, -69, 43, -120, -39, 72, 49, -19, 45), 5513880622042230516L) + adConfig?.sdkType + ']'))
        }
    }

    /**
     * Fetched again from ConfigStore on each read; null when there is no config source.
     */
    val currentAdConfig: AdConfig?
        get() {
            val appConfig = ConfigStore.configSource
            appConfig?.let { config ->
                return config.msgCfg
            }
            return null
        }

    private fun createFragment(config: AdConfig, fromPreloaded: Boolean): Observable<Fragment> {
        var fragment: Fragment? = null
        try {
            val registry = FragmentFactoryRegistry
            // The factory gets 0 for a secondary source and 1 otherwise, along with a TabSpec
            // whose selected field is copied from this source; a null factory leaves fragment
            // null.
            registry.factory?.let { factory ->
                fragment = factory.apply(if (isSecondary) 0 else 1, FragmentFactoryRegistry.TabSpec(config, fromPreloaded, initialSelected).apply { this.selected = this@RouteFragmentSource.selected })
            }
        } catch (ex: Exception) {
            // A failing factory is reported through the error below
        }
        fragment?.let { result ->
            return Observable.just(result)
        }
        // Reached when the factory is missing, throws or returns null, and the message ends with
        // the isSecondary value.
        return Observable.error(IllegalStateException(StringDecryptor.decryptString(byteArrayOf(39, -2), 2791724287015275L) + isSecondary))
    }

    class ProviderFragmentSource(val lifecycleOwner: LifecycleOwner, private val adInfo: AdInfoWrapper, private val wrapFragments: Boolean) : FragmentSource {
        override fun getFragments(): Observable<Fragment> {
            Logger2.getTaggedLogger(StringDecryptor.decryptString(byteArrayOf(-100, -117, -68, 84, -38, 13, -66, 26, -16, 47, 124, -12, 115, -30, 106, 60), 132735942264746L)).logVerboseMessage(StringDecryptor.decryptString(byteArrayOf(36, -61, 24, -122, -27, -12, -119, -4, 6, -80, 61, -124, 107, -112, -120, -55, -55, -110, -55, -36, 40, -66, Byte.MIN_VALUE, -7, -122, 22, -82, 57, 7, 73, 56, -44, -39, 114, -109, -114, 25, -27, 107, 50, -82, -83, 86, 111, 72), -1914617183767119856L) + adInfo)
            val router = Router.getRouter()
            val resolved = router.build(StringDecryptor.decryptString(byteArrayOf(-113, -56, 73, -74, -34, 56, -43, 31, 85, -124, -104, 50, -59, 104, 91, 100), 4997792062637716680L)).navigation()
            val videoService = (resolved as? VideoService)
            if (videoService == null) {
                // A route that does not resolve to a VideoService ends the stream with an error.
                return Observable.error(IllegalStateException(NativeDecoder.decodeString(byteArrayOf(), 97)))
            }
            // The service is started before its view is created, and the view is bound to the
            // owner's lifecycle before its fragment stream is taken.
            videoService.startVideo(AppContext.getApplication(), adInfo.adTitle, adInfo.campaign, adInfo.clickUrl, CacheMarker.isCacheActive())
            val videoView = videoService.createVideoView(adInfo.imageUrl, adInfo.adId, adInfo.landingUrl, adInfo.adNetwork, adInfo.adType, adInfo.adFormat)
            videoView.bindLifecycle(lifecycleOwner)
            val video = videoView.observeFragment()
            // When wrapFragments is true, each emitted fragment is replaced by the one
            // VideoService.wrapFragment returns for it.
            return if (wrapFragments) {
                video.map(Function<Fragment, Fragment> { input -> ProviderFragmentSource.wrapWith(videoService, input) })
            } else video
        }

        companion object {
            private fun wrapWith(video: VideoService, fragment: Fragment): Fragment {
                return video.wrapFragment(fragment)
            }
        }
    }
}
