// Stand-in for the Kuaishou SDK's display helper (not in the sources): the screen's density and size, px to whole dp.
package com.kwad.sdk.util.display;

import android.content.Context;

public final class ScreenUtils2 {
    private ScreenUtils2() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / getDensity(context) + 0.5f);
    }

    /** The gravity of the view in its frame (Gravity.NO_GRAVITY if its parent is no frame). */
    public static int getGravity(android.view.View view) {
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof android.widget.FrameLayout.LayoutParams ? ((android.widget.FrameLayout.LayoutParams) lp).gravity
                : android.view.Gravity.NO_GRAVITY;
    }

    /** Sets the gravity of the view in its frame. */
    public static void setGravity(android.view.View view, int gravity) {
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof android.widget.FrameLayout.LayoutParams) {
            ((android.widget.FrameLayout.LayoutParams) lp).gravity = gravity;
            view.setLayoutParams(lp);
        }
    }
}
