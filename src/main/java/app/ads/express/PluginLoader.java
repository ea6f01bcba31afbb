package app.ads.express;

import android.util.Log;

/** Log line of the ad stats hook while it reads an ad response. */
public class PluginLoader {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
