// Stand-in for the Kuaishou SDK's view visibility check (not in the sources): whether a shown view has at least the
// given percent of its area on screen.
package com.kwad.sdk.utils;

import android.graphics.Rect;
import android.view.View;

public final class VisibleCheckUtils {
    private VisibleCheckUtils() {
    }

    public static boolean isVisible(View view, int percent) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) rect.width() * rect.height() * 100 >= area * percent;
    }
}
