package app.ads.nativead;

/**
 * 广告布局资源ID
 */
public final class AdLayoutRes {

    /**
     * 主要广告布局
     */
    public static final int LAYOUT_PRIMARY = 2131492980;

    /**
     * 原生广告布局（包含图片容器）
     * - 结构：FrameLayout容器 + NetImageView
     * - 由 inflateAdView 加载
     */
    public static final int LAYOUT_NATIVE_AD = 2131492986;

    /**
     * 备选广告布局
     */
    public static final int LAYOUT_ALTERNATE = 2131492991;

}
