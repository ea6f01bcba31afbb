package androidx.appcompat.widget

import ads.banner.model.ActivityHost
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.view.BaseNativeAdViewBinder
import com.rkwh.ztztzs.R

/**
 * The full-page native ad view the splash page hands its request (SplashActivity.deliverResult): the ad's media
 * filling the page, with its title, description and action button; the base binds the ad's values to them.
 */
class FullNativeRender : BaseNativeAdViewBinder() {

    override val layoutId: Int = R.layout.full_native_render
    override var mediaContainer: ViewGroup? = null
    override var titleView: TextView? = null
    override var descView: TextView? = null
    override var actionButtonView: TextView? = null

    override fun getRoot(context: Context, parent: ViewGroup, item: ActivityHost): View {
        val root = LayoutInflater.from(context).inflate(layoutId, parent, false)
        mediaContainer = root.findViewById(R.id.full_native_media)
        titleView = root.findViewById(R.id.full_native_title)
        descView = root.findViewById(R.id.full_native_desc)
        actionButtonView = root.findViewById(R.id.full_native_action)
        return root
    }
}
