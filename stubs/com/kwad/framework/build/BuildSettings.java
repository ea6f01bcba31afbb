// Stand-in for the Kuaishou SDK's build flags (not in the sources): a release build.
package com.kwad.framework.build;

public final class BuildSettings {
    public static boolean DEBUG = false;

    private BuildSettings() {
    }
}
