/*
 * Supplies an ad view layout whose root carries a looping Lottie animation. getRoot inflates the
 * panel binding and starts playback, and every view property then reads from that binding.
 */
package app.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ads.banner.model.ActivityHost
import app.ads.view.BaseNativeAdViewBinder
import app.databinding.layout6.StatusPanelBinding
import com.airbnb.lottie.LottieDrawable
import com.rkwh.ztztzs.R

class LoadingPopupView : BaseNativeAdViewBinder() {

    /**
     * Set only by getRoot, so reading any view property before getRoot runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: StatusPanelBinding
    override val layoutId: Int
        get() = R.layout.p7z

    override fun getRoot(context: Context, parent: ViewGroup, item: ActivityHost): View {
        binding = StatusPanelBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.animationView.apply {
            setAnimation(R.raw.ek2)
            // INFINITE keeps the animation looping for as long as the view exists instead of
            // playing once.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        return binding.root
    }

    override val titleView: TextView get() = binding.timeView

    override val iconView: ImageView get() = binding.badgeView

    override val descView: TextView get() = binding.subtitleView

    override val mediaContainer: ViewGroup get() = binding.containerView

    override val logoView: ImageView get() = binding.actionView

    override val closeView: View get() = binding.iconView
}
