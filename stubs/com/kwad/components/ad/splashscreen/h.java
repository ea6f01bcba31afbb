// Stand-in for a Kuaishou SDK internal not in the sources: the splash caller context as the web splash presenter
// reads it (root view, download helper, player, visibility helper, timing and flags as plain fields); a click with log
// lets the callback fill the log's parameters and opens nothing; its listeners are kept.
package com.kwad.components.ad.splashscreen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.mvp.AdPresenter;

import java.util.ArrayList;
import java.util.List;

public class h extends AdPresenter {
    /** Fills the ad-log parameters of a click. */
    public interface a {
        void b(@NonNull com.kwad.sdk.core.adlog.c.b paramsBuilder);
    }

    /** The page's visibility helper: keeps its listeners; vA() reads whether the page is visible. */
    public static class VisibleHelper {
        private final List<com.kwad.sdk.core.h.c> listeners = new ArrayList<>();
        public boolean visible;

        public boolean vA() {
            return visible;
        }

        public void a(com.kwad.sdk.core.h.c listener) {
            listeners.add(listener);
        }

        public void b(com.kwad.sdk.core.h.c listener) {
            listeners.remove(listener);
        }
    }

    public AdBaseFrameLayout mRootContainer;
    public ApkDownloadHelper mApkDownloadHelper;
    public SplashAdController.MediaPlayer Ec;
    public VisibleHelper Ee = new VisibleHelper();
    public long Eu;
    public boolean isWebTimeout;
    public boolean Ej;
    private final List<g> listeners = new ArrayList<>();

    /** Whether the ad's info asks for this (its rule is not in the sources). */
    public static boolean n(AdInfo adInfo) {
        return false;
    }

    public void W() {
    }

    public void a(int clickType, Context context, int itemId, int area, a callback) {
        if (callback != null) {
            callback.b(new com.kwad.sdk.core.adlog.c.b());
        }
    }

    public void a(g listener) {
        listeners.add(listener);
    }
}
