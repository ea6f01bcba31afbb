// Stand-in for the ad SDK's splash render-failure callback (not in the sources): told when the splash card fails to
// render.
package com.kwad.components.ad.splashscreen.fallback;

public interface RenderFailCallback {
    void onRenderFail();
}
