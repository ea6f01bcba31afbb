// Stand-in for the Kuaishou SDK's view-position helper (not in the sources): a view's place on the screen.
package com.kwad.sdk.display.utils;

import android.view.View;

public final class ScreenUtils2 {
    private ScreenUtils2() {
    }

    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
