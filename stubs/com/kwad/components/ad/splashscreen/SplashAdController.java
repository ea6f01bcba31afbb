// Stand-in for the ad SDK's splash controller (not in the sources): the shown splash ad's template and root view,
// and its click handling: a click goes to the registered click listeners with the clicked item.
package com.kwad.components.ad.splashscreen;

import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class SplashAdController {
    public interface ClickListener {
        void onAdClick(Context context, int clickType, int itemId, int area);
    }

    public AdTemplate mAdTemplate;
    public ViewGroup mRootContainer;
    private final List<ClickListener> clickListeners = new ArrayList<>();

    public SplashAdController(AdTemplate adTemplate, ViewGroup rootContainer) {
        mAdTemplate = adTemplate;
        mRootContainer = rootContainer;
    }

    /** The full-screen action bar shows when the ad's splash info switches its click button on. */
    public static boolean shouldShowFullScreenActionBar(AdInfo info) {
        return info != null && info.adSplashInfo != null && info.adSplashInfo.splashShowClickButtonSwitch == 1;
    }

    public void addClickListener(ClickListener listener) {
        clickListeners.add(listener);
    }

    public void handleClick(int clickType, Context context, int itemId, int area) {
        for (ClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onAdClick(context, clickType, itemId, area);
        }
    }
}
