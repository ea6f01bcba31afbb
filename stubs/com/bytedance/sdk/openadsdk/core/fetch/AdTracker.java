// Stand-in for an ad SDK internal not in the sources: fetches an ugeno template (no network here: it fails).
package com.bytedance.sdk.openadsdk.core.fetch;

import com.bytedance.sdk.openadsdk.core.ugeno.template.UgenoTemplateModel;

import org.json.JSONObject;

public class AdTracker {
    public interface TemplateCallback {
        void onLoaded(JSONObject json);

        void onFailed();
    }

    public static void fetchTemplate(UgenoTemplateModel model, TemplateCallback callback) {
        if (callback != null) callback.onFailed();
    }
}
