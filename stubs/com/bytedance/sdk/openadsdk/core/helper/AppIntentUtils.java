// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.helper;

public class AppIntentUtils {
    public static boolean isStoragePermitted(android.content.Context a0) { return false; }
    public static boolean simpleOpenIntent(android.content.Context a0, android.content.Intent a1) { return false; }
}
