// Stand-in for an ad SDK internal not in the sources: express-ad type codes.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressUtils {
    public static int getTypeCode(String p0) { return 0; }
}
