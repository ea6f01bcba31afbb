// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core;

public class AppContextProvider {
    public static android.content.Context getContext() { return SdkContext.getContext(); }
}
