/*
 * Builds a banner card sized to a 6:1 width-to-height ratio picked from a layout-type extra, and
 * widens an overlay container so the card fits. initialize inflates the layout, binds the logo and
 * text ids, loads the banner image and sets the close handler; it must run before isAdLoaded,
 * which reads closeButton and iconView. isAdLoaded stores a container's previous width in
 * savedWidth when it widens it, and closeAd writes that width back to a container it looks up
 * before closing. Ad media arrives through setMediaViewParams or setImageViewParams, both filling
 * the media frame.
 */
package ad.card.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import ad.view.overlay.BannerAdView;
import ad.overlay.container.AdOverlayManager;
import app.core.util.message.DensityUtil;
import app.config.media.image.banner.BannerAssets;
import com.bumptech.glide.Glide;
import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.ralvaren.AspectRatioLayout;

public class LogoBannerAdView extends BannerAdView {

    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 191);
    private View rootView;
    private AspectRatioLayout mediaView;
    private ImageView closeButton, iconView;
    /**
     * Zero means no container was widened, so closeAd skips the restore.
     */
    private int savedWidth;

    public LogoBannerAdView(@NonNull Context context, NativeAdData adData) {
        super(context, adData);
    }

    @Override
    public String getAdType() {
        return NativeDecoder.decodeString(new byte[]{}, 140);
    }

    @Override
    public boolean isAdLoaded() {
        // 按布局类型确定卡片高度及关闭按钮高度
        int layoutType = tracker.getIntExtra(ad.overlay.container.AdRequest.KEY_LAYOUT);
        // Any layout type other than 7 or 8 keeps this 50dp height and leaves the close button's
        // height unchanged.
        int height = DensityUtil.dpToPx(getContext(),50.0F);
        ViewGroup.LayoutParams params = closeButton.getLayoutParams();
        switch (layoutType) {
            case 8: {
                height = DensityUtil.dpToPx(getContext(),100.0F);
                // At density 2, 100dp is 200px, so the close button becomes 40px tall and the card
                // is 1200px wide.
                params.height = height / 5;
                closeButton.setLayoutParams(params);
                break;
            }
            case 7: {
                height = DensityUtil.dpToPx(getContext(),80.0F);
                // Type 7 gives 80dp, so the close button is 20dp tall, the same as type 8's.
                params.height = height / 4;
                closeButton.setLayoutParams(params);
                break;
            }
        }
        // 固定宽高比为6:1的规则 调整container尺寸
        int width = 6 * height;
        FrameLayout.LayoutParams parent = new FrameLayout.LayoutParams(width, height);
        parent.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(parent);
        // 同时调整图片视图尺寸
        ViewGroup.LayoutParams iconViewLayoutParams = iconView.getLayoutParams();
        // The image fills the whole card, matching the outer 6:1 size.
        iconViewLayoutParams.width = width;
        iconViewLayoutParams.height = height;
        iconView.setLayoutParams(iconViewLayoutParams);
        ViewGroup logoLayout = AdOverlayManager.getInstance().getContainer(NativeDecoder.decodeString(new byte[]{}, 220));
        if (logoLayout != null) {
            ViewGroup.LayoutParams layoutParams = logoLayout.getLayoutParams();
            int lastWidth = layoutParams.width;
            // The container is only ever widened, never narrowed; if it is already as wide,
            // savedWidth keeps its earlier value.
            if (width > lastWidth) {
                savedWidth = lastWidth;
                layoutParams.width = width;
                logoLayout.setLayoutParams(layoutParams);
            }
        }
        return true;
    }

    @Override
    public void initialize() {

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.kkd, null);
        addView(rootView);

        mediaView = rootView.findViewById(R.id.x8z);
        closeButton = rootView.findViewById(R.id.jgq);
        LinearLayout gg = rootView.findViewById(R.id.ng5);
        iconView = rootView.findViewById(R.id.yry);

        // Maps the ad logo to the media frame and the ad text to the ng5 layout within rootView.
        nativeAd = new ViewBinder.Builder(rootView)
                .setAdLogoId(R.id.x8z)
                .setTextId(R.id.ng5);

        // This 1.6 ratio applies only to the media frame, not to the 6:1 outer card.
        mediaView.setRatio(1.6f);
        mediaView.setScreenOrientation(0);

        Glide.with(getContext()).load(BannerAssets.BANNER_IMAGE).into(iconView);

        setGGLogo(gg);

        // Adds the root view and the media frame to the inherited childViews list.
        childViews.add(rootView);
        childViews.add(mediaView);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        this.mediaView.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setImageViewParams(final Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Matching the frame height with FIT_CENTER scales the bitmap to that height while keeping
        // its proportions.
        mediaView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void closeAd() {
        ViewGroup logoLayout = AdOverlayManager.getInstance().getContainer(StringDecryptor.decryptString(new byte[]{}, 17));
        // Restores only when isAdLoaded recorded a positive earlier width.
        if (logoLayout != null && savedWidth > 0) {
            ViewGroup.LayoutParams layoutParams = logoLayout.getLayoutParams();
            layoutParams.width = savedWidth;
            logoLayout.setLayoutParams(layoutParams);
        }
        // The restore runs first so the container is back to its old width before the superclass
        // closes the ad.
        super.closeAd();
    }
}
