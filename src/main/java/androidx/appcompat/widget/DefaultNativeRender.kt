package androidx.appcompat.widget

import ads.banner.model.ActivityHost
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.view.BaseNativeAdViewBinder

/**
 * The default native ad view (in no file of the sources; BaseAdRender and the lifecycle AdController fall back to
 * it): the ad's media with its title, description and action button below, built in code; the base binds the values.
 */
open class DefaultNativeRender : BaseNativeAdViewBinder() {

    override var mediaContainer: ViewGroup? = null
    override var titleView: TextView? = null
    override var descView: TextView? = null
    override var actionButtonView: TextView? = null

    override fun getRoot(context: Context, parent: ViewGroup, item: ActivityHost): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val media = FrameLayout(context)
        val title = TextView(context)
        val desc = TextView(context)
        val action = Button(context)
        root.addView(media, LinearLayout.LayoutParams(-1, -2))
        root.addView(title, LinearLayout.LayoutParams(-1, -2))
        root.addView(desc, LinearLayout.LayoutParams(-1, -2))
        root.addView(action, LinearLayout.LayoutParams(-2, -2))
        mediaContainer = media
        titleView = title
        descView = desc
        actionButtonView = action
        return root
    }
}
