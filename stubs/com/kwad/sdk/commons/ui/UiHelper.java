// Stand-in for the ad SDK's view setup helper (not in the sources): what it sets on a card's child views is not in
// the sources, so it sets nothing.
package com.kwad.sdk.commons.ui;

import android.view.View;

public final class UiHelper {
    private UiHelper() {
    }

    public static void setupChildViews(View parent, View... children) {
    }
}
