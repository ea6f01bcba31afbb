// Stand-in for the Kuaishou SDK's ad-click JS handler base (not in the sources): a web page's ad action and its ad
// log; handleAction converts nothing and reportAdLog sends nothing here (the SDK's click handling is not in the sources).
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;

import org.json.JSONObject;

public class AdJsHandler {
    protected final JsWebContext jsWebContext;

    public AdJsHandler(JsWebContext jsWebContext) {
        this.jsWebContext = jsWebContext;
    }

    public void reportAdLog(boolean withUserInfo, AdTemplate adTemplate, @Nullable JSONObject clickExt,
            @Nullable AdLogParamsBuilder builder) {
    }

    public void handleAction(@NonNull AdJsEvent event) {
    }

    public void fillAdLogParams(AdLogParamsBuilder paramsBuilder) {
    }

    /** An ad action a web page sends: its type and its JSON payload. */
    public static class AdJsEvent {
        public int actionType;
        public String payload;

        public int getActionType() {
            return actionType;
        }

        public String getPayload() {
            return payload;
        }
    }
}
