/** Stand-in for an ad SDK internal not in the sources: the template loader; it has no template engine and answers no template. */
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateRequest;
import org.json.JSONObject;

public class UgenoDataLoader {
    public interface JsonCallback {
        void onResult(JSONObject jsonObject);
    }

    public static void load(TemplateRequest request, JsonCallback callback) {
        if (callback != null) callback.onResult(null);
    }
}
