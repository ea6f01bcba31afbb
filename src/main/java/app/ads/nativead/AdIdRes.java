package app.ads.nativead;

/**
 * 广告视图ID资源（用于FindViewById）
 */
public final class AdIdRes {

    /**
     * 广告标题视图ID
     */
    public static final int TITLE = 2131297872;

    /**
     * 广告图片NetImageView ID
     */
    public static final int IMAGE = 2131296671;

    /**
     * 广告容器FrameLayout ID
     */
    public static final int CONTAINER = 2131296668;

}
