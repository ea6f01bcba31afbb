// Stand-in for the Kuaishou SDK's ad web page (not in the sources): launch opens nothing here.
package com.kwad.components.core.page;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdWebViewActivityProxy {
    private AdWebViewActivityProxy() {
    }

    public static void launch(Context context, AdTemplate adTemplate) {
    }

    /** Who opened the page: its page type and scene. */
    public static class CallerContext {
        public int pageType;
        public String pageScene;

        public int getPageType() {
            return pageType;
        }

        public String getPageScene() {
            return pageScene;
        }
    }
}
