/*
 * Adapts the ad view controller contract to one image banner view: inflateAdView builds that view
 * and keeps it, and showAd and closeAd later forward to it. The other view hooks return
 * placeholders or do nothing, so inflateAdView must run first for showing or closing to have any
 * effect.
 */
package app.ad.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.network.model2.Consumer
import ads.banner.model.ActivityHost
import app.ads.view.AdViewController
import ad.overlay.container.WebHost
import app.ads.view2.AdButtonType
import app.ads.view2.NativeAdData
import ad.card.view.BannerImageAdView as ImageAdView
import ad.view.overlay.BannerAdView as BaseBannerAdView

class NativeAdProvider : AdViewController {
    /**
     * Set only by inflateAdView; while null, showAd and closeAd silently do nothing.
     */
    private var adDelegate: BaseBannerAdView? = null

    override fun getView(): View? = null

    override fun createView(context: Context, group: ViewGroup, item: ActivityHost): View =
        View(context)

    override fun inflateAdView(context: Context, type: AdButtonType): View {
        // The cast throws ClassCastException when the button type is not NativeAdData, before any
        // view is kept.
        val view = ImageAdView(context, type as NativeAdData)
        adDelegate = view
        return view
    }

    // This provider has no consumer to show.
    override fun showConsumer(
        parent: ViewGroup,
        consumer: Consumer<Boolean?>
    ) {
    }

    override fun showAd(webHost: WebHost) {
        adDelegate?.showAd(webHost)
    }

    // Nothing to register; the view comes from inflateAdView.
    override fun registerView(context: Context, container: ViewGroup, bannerItem: ActivityHost) {
    }

    override fun setView(view: View) {
    }

    override fun closeAd() {
        adDelegate?.closeAd()
    }
}
