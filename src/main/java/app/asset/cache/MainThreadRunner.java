/*
 * Runs a Runnable on the main thread, inline when already there, otherwise posted through
 * MainHandler to run later.
 */
package app.asset.cache;

import android.os.Looper;

public class MainThreadRunner {
    public static void runOnMainThread(Runnable runnable) {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread) {
            runnable.run();
        } else {
            MainHandler.post(runnable);
        }
    }
}
