package app.ads.express;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes in px and dp for the CSJ agents' ad slots, from the context's display metrics. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getTotalHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (px / metrics.density + 0.5f);
    }

    public static int getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidthPx(context));
    }

    public static int getWindowHeightDp(Context context) {
        return pxToDp(context, getTotalHeightPx(context));
    }
}
