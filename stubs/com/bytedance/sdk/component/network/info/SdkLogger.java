// Stand-in for the ad SDK's internal network logger SdkLogger (not in the sources): writes to the Android log;
// debug lines only once the level is DEBUG.
package com.bytedance.sdk.component.network.info;

import android.util.Log;

public class SdkLogger {
    public enum Level { DEBUG, INFO }

    private static volatile Level level = Level.INFO;

    public static void setLevel(Level newLevel) {
        level = newLevel;
    }

    public static void log(String tag, String msg) {
        if (level == Level.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
