package com.bytedance.sdk.openadsdk.bridge;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ActionType {
    public static ActionType BROWSER;
    public static ActionType DEEP_LINK;
    public static ActionType DEFAULT;
    public static ActionType DOWNLOAD;
    public static ActionType SHARE;
    public static ActionType UNKNOWN;
}
