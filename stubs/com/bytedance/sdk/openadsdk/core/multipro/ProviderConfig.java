// Stand-in for the ad SDK's multi-process provider config (not in the sources): the content-provider authority
// the SDK's processes share, made from the host's package name.
package com.bytedance.sdk.openadsdk.core.multipro;

import android.content.Context;

public class ProviderConfig {
    public static volatile String authority = "";

    public static void init(Context context) {
        if (context != null) authority = "content://" + context.getPackageName() + ".TTMultiProvider";
    }
}
