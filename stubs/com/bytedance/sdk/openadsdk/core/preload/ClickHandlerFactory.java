// Stand-in for an ad SDK internal not in the sources: makes the click handler of an ad (none here).
package com.bytedance.sdk.openadsdk.core.preload;

public class ClickHandlerFactory {
    public static com.bytedance.sdk.openadsdk.core.click.base.AdExtraData create(android.content.Context a0, com.bytedance.sdk.openadsdk.core.config.AdInfo3 a1, java.lang.String a2, boolean a3) { return null; }
    public static com.bytedance.sdk.openadsdk.core.click.base.AdExtraData createUrlController(android.content.Context a0, java.lang.String a1, com.bytedance.sdk.openadsdk.core.config.AdInfo3 a2, java.lang.String a3) { return null; }
}
