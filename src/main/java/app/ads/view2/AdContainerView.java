/*
 * A FrameLayout whose methods have no effect. The constructors only call the FrameLayout
 * constructor, the close listener is only stored, and renderView, showAd and closeAd have empty
 * bodies.
 */
package app.ads.view2;

import android.content.Context;
import android.widget.FrameLayout;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;

/**
 * 广告容器View
 */
@Deprecated
public class AdContainerView extends FrameLayout {

    private CloseClickListener closeClickListener;

    @Deprecated
    public AdContainerView(Context context) {
        // Passes null ad data, which the two-argument constructor ignores anyway.
        this(context, null);
    }

    public AdContainerView(Context context, NativeAdData nativeAdData) {
        super(context);
    }

    @Deprecated
    public void setClickCloseListener(CloseClickListener closeClickListener) {
        // Only stored; no method in this class invokes it.
        this.closeClickListener = closeClickListener;
    }

    @Deprecated
    public void renderView(NativeAdData nativeAdData,
                           boolean showBriefTitle, boolean showDownload) {
        // 该方法已停用
    }

    /**
     * @param adRequest 广告
     * @param listener 交互回调
     */
    public void showAd(AdRequest adRequest, WebHost listener) {
        // 该方法为补充，不进行实现
    }

    public void closeAd() {
        // 该方法为补充，不进行实现
    }

    public interface CloseClickListener {
        void onCloseClick();
    }
}
