// Stand-in for the Kuaishou SDK's host-given package list (not in the sources): the list the host app hands over
// instead of letting the SDK query; nothing hands one over here, so it is off.
package com.kwad.sdk.utils;

import java.util.List;

public final class PackageListProvider {
    private static List<String> packageNames;

    private PackageListProvider() {
    }

    public static boolean isEnabled() {
        return packageNames != null;
    }

    public static List<String> getPackageNames() {
        return packageNames;
    }
}
