// Stand-in for an ad SDK internal not in the sources: the SDK's start-up switches.
package com.bytedance.sdk.openadsdk.core.meta;

public class AppMeta {
    private static volatile String metaValue;
    public static String getMeta() { return metaValue; }
    private static volatile boolean networkRestricted;
    public static boolean isNetworkRestricted() { return networkRestricted; }
    private static volatile boolean disabled;
    public static boolean isDisabled() { return disabled; }
    private static volatile boolean readOnly;
    public static boolean isReadOnly() { return readOnly; }
    private static volatile boolean asyncIpRefreshEnabled;
    public static boolean isAsyncIpRefreshEnabled() { return asyncIpRefreshEnabled; }
    private static volatile boolean deferEnabled;
    public static boolean isDeferEnabled() { return deferEnabled; }
    private static volatile Object metaInfo;
    public static Object getMetaInfo() { return metaInfo; }
}
