// Stand-in for an ad SDK internal not in the sources: the installed-app lister; it lists none (the app does not
package com.bytedance.sdk.openadsdk.core.settings;

// read the package list).
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class InstalledAppsProvider {
    private static final InstalledAppsProvider INSTANCE = new InstalledAppsProvider();

    public static InstalledAppsProvider getInstance() { return INSTANCE; }
    public List<String> listInstalledPackages(Context context) { return Collections.emptyList(); }
}
