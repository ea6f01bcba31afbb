// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.model;

public class AppInfo {
    private java.lang.String appName;
    public java.lang.String getAppName() { return appName; }
    private java.lang.CharSequence appVersion;
    public java.lang.CharSequence getAppVersion() { return appVersion; }
    private java.lang.CharSequence developerName;
    public java.lang.CharSequence getDeveloperName() { return developerName; }
    private java.util.List<String> permissions;
    public java.util.List<String> getPermissions() { return permissions; }
    private java.lang.CharSequence privacyUrl;
    public java.lang.CharSequence getPrivacyUrl() { return privacyUrl; }
    private java.lang.CharSequence permissionUrl;
    public java.lang.CharSequence getPermissionUrl() { return permissionUrl; }
}
