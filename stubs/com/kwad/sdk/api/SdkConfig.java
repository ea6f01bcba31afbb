/*
 * Keeps only the app id, custom controller and start callback; showNotification and debug are
 * accepted but dropped, while the real SDK config applies them.
 */
package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here):  the SDK config, kept as given. */
public class SdkConfig {
    public final String appId;
    public final KsCustomController customController;
    final KsInitCallback startCallback;

    private SdkConfig(Builder b) {
        appId = b.appId;
        customController = b.customController;
        startCallback = b.startCallback;
    }

    public static class Builder {
        private String appId;
        private KsCustomController customController;
        private KsInitCallback startCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            customController = controller;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setStartCallback(KsInitCallback callback) {
            startCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
