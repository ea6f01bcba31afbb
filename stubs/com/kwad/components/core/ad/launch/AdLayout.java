// Stand-in for the Kuaishou SDK's ad landing-page launcher (not in the sources): the builder of a landing page,
// and the listeners told when the shown creative changes. Opening the SDK's page is not done here.
package com.kwad.components.core.ad.launch;

import android.content.Context;

import com.kwad.components.core.webview.tachikoma.handler.CreativeHandler;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdLayout {
    private static final List<CreativeHandler.CreativeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private AdLayout() {
    }

    public static void show(AdLayoutBuilder builder) {
    }

    public static void addListener(CreativeHandler.CreativeListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(CreativeHandler.CreativeListener listener) {
        LISTENERS.remove(listener);
    }

    public static final class AdLayoutBuilder {
        private final Context context;
        private AdTemplate template;
        private int scene;
        private boolean showClose;
        private boolean autoPlay;
        private boolean canSkip;

        public AdLayoutBuilder(Context context) {
            this.context = context;
        }

        public AdLayoutBuilder setTemplate(AdTemplate template) {
            this.template = template;
            return this;
        }

        public AdLayoutBuilder setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public AdLayoutBuilder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public AdLayoutBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public AdLayoutBuilder setCanSkip(boolean canSkip) {
            this.canSkip = canSkip;
            return this;
        }
    }
}
