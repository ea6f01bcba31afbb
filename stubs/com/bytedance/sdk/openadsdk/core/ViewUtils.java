// Stand-in for the ad SDK's view helper (not in the sources): whether a view shows at least the given percent of
// its area on screen, and is at least the given size in pixels.
package com.bytedance.sdk.openadsdk.core;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {
    public static boolean isViewVisible(View view, int minPercent, int minSize) {
        if (view == null || !view.isShown() || view.getWidth() < minSize || view.getHeight() < minSize) return false;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) return false;
        long shown = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return total > 0 && shown * 100 >= total * minPercent;
    }
}
