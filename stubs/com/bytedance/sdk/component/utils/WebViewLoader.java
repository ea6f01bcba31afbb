// Stand-in for the ad SDK's internal WebViewLoader (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class WebViewLoader {
    public static void load(Object object, String string) {}
}
