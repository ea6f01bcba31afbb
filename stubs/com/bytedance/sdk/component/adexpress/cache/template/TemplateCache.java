// Stand-in for the ad SDK's internal TemplateCache (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.cache.template;

public class TemplateCache {
    public static void clearAll() {}
}
