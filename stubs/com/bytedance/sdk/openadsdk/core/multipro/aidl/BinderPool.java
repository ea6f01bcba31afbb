// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.multipro.aidl;

public class BinderPool {
    public static com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool getInstance(android.content.Context a0) { return null; }
    public android.os.IBinder queryBinder(int a0) { return null; }
    private Object client;
    public Object getClient() { return client; }
}
