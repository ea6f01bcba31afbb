// Stand-in for the Kuaishou SDK's ad click action (not in the sources): handleClick opens nothing (no deep link,
// download or landing page: the SDK's convert flow is not in the sources) and tells the builder's callback of the click.
package com.kwad.components.core.click.action;

import android.content.Context;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdClickAction {
    private AdClickAction() {
    }

    public static void handleClick(Builder builder) {
        if (builder.callback != null) {
            builder.callback.onAdClicked();
        }
    }

    public interface ClickCallback {
        void onAdClicked();
    }

    /** What a click is about: the context, the ad, its download helper, whether it may skip and its style. */
    public static final class Builder {
        private final Context context;
        private AdTemplate adTemplate;
        private ApkDownloadHelper apkDownloadHelper;
        private boolean canSkip;
        private int style;
        private ClickCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public Builder setApkDownloadHelper(ApkDownloadHelper apkDownloadHelper) {
            this.apkDownloadHelper = apkDownloadHelper;
            return this;
        }

        public Builder setCanSkip(boolean canSkip) {
            this.canSkip = canSkip;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setCallback(ClickCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
