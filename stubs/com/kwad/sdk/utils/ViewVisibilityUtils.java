// Stand-in for the ad SDK's view visibility check (not in the sources): whether a view shows, and when asked, whether
// part of it is on screen.
package com.kwad.sdk.utils;

import android.graphics.Rect;
import android.view.View;

public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    public static boolean checkVisible(View view, boolean onScreen) {
        if (view == null || !view.isShown()) {
            return false;
        }
        return !onScreen || view.getGlobalVisibleRect(new Rect());
    }
}
