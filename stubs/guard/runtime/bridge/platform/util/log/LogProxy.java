package guard.runtime.bridge.platform.util.log;

import android.util.Log;

/** Stand-in for the platform log wrapper the SDK's logger writes through: passes each call to android.util.Log. */
public final class LogProxy {
    private LogProxy() {
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
