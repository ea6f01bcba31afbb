// Stand-in for a Kuaishou SDK internal not in the sources: the preload switch (config values hidden: off, mode 0).
package com.kwad.components.core.animation;

import com.kwad.sdk.internal.api.SceneImpl;

public final class AdLoadStrategy {
    private static final AdLoadStrategy INSTANCE = new AdLoadStrategy();

    private AdLoadStrategy() {
    }

    public static AdLoadStrategy getInstance() {
        return INSTANCE;
    }

    public boolean isPreloadEnabled(SceneImpl scene, String type) {
        return false;
    }

    public int getLoadMode() {
        return 0;
    }
}
