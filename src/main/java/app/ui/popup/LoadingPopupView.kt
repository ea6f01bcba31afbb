package app.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ads.banner.model.BannerItem
import app.ads.view.BaseNativeAdViewBinder
import app.databinding.layout6.StatusPanelBinding
import com.airbnb.lottie.LottieDrawable
import com.rkwh.ztztzs.R

class LoadingPopupView : BaseNativeAdViewBinder() {

    private lateinit var binding: StatusPanelBinding
    override fun getLayoutId(): Int {
        return R.layout.p7z
    }

    override fun getRoot(context: Context, parent: ViewGroup, item: BannerItem): View {
        binding = StatusPanelBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.animationView.apply {
            setAnimation(R.raw.ek2)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        return binding.root
    }

    override fun getTitleView(): TextView = binding.timeView

    override fun getIconView(): ImageView = binding.badgeView

    override fun getDescView(): TextView = binding.subtitleView

    override fun getMediaContainer(): ViewGroup = binding.containerView

    override fun getLogoView(): ImageView = binding.actionView

    override fun getCloseView(): View = binding.iconView
}
