// Stand-in for the ad SDK's internal AdContext (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress;

import android.content.Context;

public class AdContext {
    public static boolean isEnabled() { return false; }
    public static boolean isNewRenderMode() { return false; }
    public static Context getContext() { return null; }
    public static int getSourceMode() { return 0; }
    public static boolean isExtendedMode() { return false; }
    public static boolean isDynamicRender() { return false; }
}
