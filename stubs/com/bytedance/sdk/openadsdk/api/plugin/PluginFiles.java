// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.api.plugin;

public class PluginFiles {
    public static java.io.File getDir(android.content.Context a0, java.lang.String a1, int a2) { return null; }
    public static java.io.File getBaseFile(android.content.Context a0) { return null; }
}
