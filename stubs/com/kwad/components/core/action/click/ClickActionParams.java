// Stand-in for the ad SDK's click-action parameters (not in the sources): the context and the ad clicked.
package com.kwad.components.core.action.click;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class ClickActionParams {
    private ClickActionParams() {
    }

    public static final class Builder {
        private final Context context;
        private AdTemplate adTemplate;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }
    }
}
