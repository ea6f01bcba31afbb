// Stand-in for the ad SDK's internal TemplateValidator (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.template.validate;

import org.json.JSONObject;

public class TemplateValidator {
    public static boolean isValid(JSONObject jsonObject) { return false; }
}
