// Stand-in for the Kuaishou SDK's installed-app record (not in the sources): what the SDK notes of one package.
package com.kwad.sdk.app;

public class AppPackageInfo {
    public String packageName;
    public String appName;
    public String versionName;
    public boolean isSystemApp;
    public long firstInstallTime;
    public long lastUpdateTime;
    public int reportMethod;
}
