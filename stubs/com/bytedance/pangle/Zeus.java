// Stand-in for the ad SDK's internal Zeus (not in the sources): only the members its callers use.
package com.bytedance.pangle;

import android.app.Application;
import com.bytedance.pangle.plugin.Plugin;

public class Zeus {
    public static Application getAppApplication() { return null; }
    public static Plugin getPlugin(String string) { return null; }
    public static Object loadPlugin(String string) { return null; }
    public static Object isPluginInstalled(String string) { return null; }
    public static Object isPluginLoaded(String string) { return null; }
    public static void unInstallPlugin(String string) {}
}
