// Stand-in for the ad SDK's view visibility check (not in the sources): a view is visible when it is shown and at least
// the given percent of its area is on screen.
package com.kwad.sdk.utils;

import android.graphics.Rect;
import android.view.View;

public final class VisibleCheckUtils {
    private VisibleCheckUtils() {
    }

    public static boolean isVisible(View view, int minPercent) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visibleArea = (long) rect.width() * rect.height();
        long area = (long) view.getWidth() * view.getHeight();
        return visibleArea * 100 >= (long) minPercent * area;
    }
}
