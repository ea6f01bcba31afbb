// Stand-in for the ad SDK's internal TemplateStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress;

import org.json.JSONObject;

public class TemplateStore {
    public static JSONObject getTemplate(String string) { return null; }
}
