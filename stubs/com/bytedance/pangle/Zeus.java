// Stand-in for the ad SDK's internal Zeus (not in the sources): only the members its callers use.
package com.bytedance.pangle;

import android.app.Application;
import com.bytedance.pangle.plugin.Plugin;

public class Zeus {
    public static Application getAppApplication() { return null; }
    public static Plugin getPlugin(String string) { return null; }
    public static boolean loadPlugin(String string) { return false; }
    public static boolean hasInit() { return false; }
    public static boolean isPluginInstalled(String string) { return false; }
    public static boolean isPluginLoaded(String string) { return false; }
    public static void unInstallPlugin(String string) {}
}
