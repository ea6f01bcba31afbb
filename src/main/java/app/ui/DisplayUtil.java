/*
 * Converts between dp and px by the display's density, rounding to an int.
 */
package app.ui;

import android.content.Context;

/** dp/px conversions with the display's density. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values half up: 10dp at density 2.75 gives
        // 27.5 + 0.5, cast to 28. Negative values truncate toward zero instead, so -1dp at density
        // 2 gives -1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }
}
