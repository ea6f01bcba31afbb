package app.ads.nativead;

/**
 * 广告可绘制资源ID
 */
public final class AdDrawableIds {

    /**
     * 占位图资源ID
     */
    public static final int PLACEHOLDER = 2131231032;

    /**
     * Fallback图片资源ID
     */
    public static final int FALLBACK = 2131231037;

}
